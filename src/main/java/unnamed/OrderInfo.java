package unnamed;

/**
 * Unidentified library order data that {@link ApiRequestFactory#createOrderRequest} takes.
 */
public class OrderInfo {
}
