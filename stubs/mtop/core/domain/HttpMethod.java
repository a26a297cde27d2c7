// Stand-in for the mtop SDK's HttpMethod: the request method.
package mtop.core.domain;

public enum HttpMethod {
    GET
}
