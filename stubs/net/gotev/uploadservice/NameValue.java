// Stand-in for the upload library's name/value parameter.
package net.gotev.uploadservice;

public final class NameValue {
    public final String name;
    public final String value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
