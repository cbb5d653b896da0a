// Stand-in for a Kotlin coroutines scheduler class under its obfuscated name: the constructor does nothing.
package kotlinx.coroutines.scheduling;

public class i_2 {
    public i_2(int value) {
    }
}
