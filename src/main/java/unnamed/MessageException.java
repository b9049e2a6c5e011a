/*
 * An AppException that carries only a message text.
 */
package unnamed;

public class MessageException extends AppException
{
    public MessageException(final String s) {
        super(s);
    }
}
