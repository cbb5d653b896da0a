// Stand-in for the AndroidX AppCompat string helper that appends a number to a text.
package androidx.appcompat.widget;

public class g1_2 {

    public static String c(String text, int number) {
        return text + number;
    }
}
