// Stand-in for the ad SDK's message builder: first, second, third, the number, then fourth.
package text;

public final class MessageFormatter {
    public static StringBuilder format(int value, String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(value).append(fourth);
    }
}
