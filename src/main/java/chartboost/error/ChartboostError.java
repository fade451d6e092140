/*
 * Immutable error value that pairs an error family with a numeric code and an optional exception,
 * and renders them as readable text. toString picks the family prefix from kind and the code name
 * from that family's table, then appends the cause. Both constructors fill the same fields; the
 * two-argument one leaves the cause null.
 */
package chartboost.error;

import app.util2.ParamChecks;

/**
 * Chartboost error information. The kind selects the error family:
 * 0 cache, 1 click, 2 show, any other value start.
 */
public final class ChartboostError {
    /**
     * Family selector: 0, 1 and 2 pick specific families, and every other value falls through to
     * the start family.
     */
    public final int kind;
    /**
     * Codes start at 1, and the valid range depends on the family, from 1 to 9 for cache down to 1
     * to 3 for click.
     */
    public final int code;
    public final Exception cause;

    public ChartboostError(int code, int kind) {
        this.kind = kind;
        ParamChecks.checkEnumNotNull(code, "code");
        this.code = code;
        this.cause = null;
    }

    @Override
    public final String toString() {
        String prefix;
        String name;
        // Example: kind 1 with code 2, built without a cause, gives "Chartboost ClickError:
        // URI_INVALID with exception null".
        switch (kind) {
            case 0:
                prefix = "Chartboost CacheError: ";
                switch (code) {
                    case 1:
                        name = "INTERNAL";
                        break;
                    case 2:
                        name = "INTERNET_UNAVAILABLE";
                        break;
                    case 3:
                        name = "NETWORK_FAILURE";
                        break;
                    case 4:
                        name = "NO_AD_FOUND";
                        break;
                    case 5:
                        name = "SESSION_NOT_STARTED";
                        break;
                    case 6:
                        name = "SERVER_ERROR";
                        break;
                    case 7:
                        name = "ASSET_DOWNLOAD_FAILURE";
                        break;
                    case 8:
                        name = "BANNER_DISABLED";
                        break;
                    case 9:
                        name = "BANNER_VIEW_IS_DETACHED";
                        break;
                    default:
                        // A code outside this family's table reaches throw null, so toString
                        // throws NullPointerException instead of returning text; every family's
                        // table ends the same way.
                        throw null;
                }
                break;
            case 1:
                prefix = "Chartboost ClickError: ";
                switch (code) {
                    case 1:
                        name = "INTERNAL";
                        break;
                    case 2:
                        name = "URI_INVALID";
                        break;
                    case 3:
                        name = "URI_UNRECOGNIZED";
                        break;
                    default:
                        throw null;
                }
                break;
            case 2:
                prefix = "Chartboost ShowError: ";
                switch (code) {
                    case 1:
                        name = "INTERNAL";
                        break;
                    case 2:
                        name = "SESSION_NOT_STARTED";
                        break;
                    case 3:
                        name = "AD_ALREADY_VISIBLE";
                        break;
                    case 4:
                        name = "INTERNET_UNAVAILABLE";
                        break;
                    case 5:
                        name = "PRESENTATION_FAILURE";
                        break;
                    case 6:
                        name = "NO_CACHED_AD";
                        break;
                    case 7:
                        name = "BANNER_DISABLED";
                        break;
                    case 8:
                        name = "BANNER_VIEW_IS_DETACHED";
                        break;
                    default:
                        throw null;
                }
                break;
            default:
                // Any kind other than 0, 1 or 2 lands here, so a negative or large kind is
                // reported as a start error.
                prefix = "Chartboost StartError: ";
                switch (code) {
                    case 1:
                        name = "INVALID_CREDENTIALS";
                        break;
                    case 2:
                        name = "NETWORK_FAILURE";
                        break;
                    case 3:
                        name = "SERVER_ERROR";
                        break;
                    case 4:
                        name = "INTERNAL";
                        break;
                    default:
                        throw null;
                }
                break;
        }
        // String concatenation prints a null cause as the word null and a present cause through
        // its own toString.
        return prefix
                + name
                + " with exception "
                + cause;
    }

    /**
     * Same as the two-argument constructor but keeps the given exception, which toString then
     * prints after the code name.
     */
    public ChartboostError(int code, Exception cause, int kind) {
        this.kind = kind;
        ParamChecks.checkEnumNotNull(code, "code");
        this.code = code;
        this.cause = cause;
    }
}
