/*
 * Holds one public static, writable reference of its own type, initially null.
 */
package app.holder;

public class InstanceHolder {
    public static InstanceHolder instance;
}
