// Stand-in for the mtop SDK's EnvMode: the server environment a request goes to.
package mtop.core.domain;

public enum EnvMode {
    ONLINE
}
