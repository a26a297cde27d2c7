// Stand-in for the mtop SDK's Protocol: the request protocol.
package mtop.core.domain;

public enum Protocol {
    HTTP
}
