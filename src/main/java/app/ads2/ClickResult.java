/*
 * Names three click outcomes, each carrying a fixed string value that getValue returns through
 * HasValue.
 */
package app.ads2;

public enum ClickResult implements HasValue {

    SUCCESS("click_success"),

    FAILURE("click_failure"),

    INVALID_URL_ERROR("click_invalid_url_error");

    public final String value;

    ClickResult(String value) {
        this.value = value;
    }

    @Override public final String getValue() {
        return value;
    }

}
