/*
 * Two contact channels, each carrying a lowercase string value.
 */
package app.account.api;

public enum ContactType {
    PHONE("phone"),
    EMAIL("email");

    public final String value;

    ContactType(String value) {
        this.value = value;
    }
}
