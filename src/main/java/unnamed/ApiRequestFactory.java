/*
 * Declares factory methods that each return a RequestCall.Builder: one default request and one
 * each from an order, a query transform, a request id or a customer id.
 */
package unnamed;

public interface ApiRequestFactory {
    RequestCall.Builder createDefaultRequest();

    RequestCall.Builder createOrderRequest(OrderInfo order);

    RequestCall.Builder createQueryRequest(FlowTransform transform);

    RequestCall.Builder createLookupRequest(String requestId);

    RequestCall.Builder createCustomerRequest(String customerId);
}
