/*
 * Carries one request's network settings as public mutable fields with defaults: protocol, method,
 * redirects, retries, headers, query parameters, caching, timeouts, environment and user unit.
 * Callers set the fields directly, and nothing here validates them.
 */
package mtop.event;

import java.io.Serializable;
import java.util.Map;

import mtop.core.domain.DataObject;
import mtop.core.domain.EnvMode;
import mtop.core.domain.HttpMethod;
import mtop.core.domain.Protocol;
import mtop.core.unit.UserUnit;

/**
 * MTOP生成的网络参数实体
 */
public class MtopNetworkProp implements DataObject, Serializable{

    /**
     * Fixed so that serialized forms stay readable while the class changes in ways Java
     * serialization allows; changing it makes earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = -3528337805304245196L;

    /**
     * 协议
     */
    public Protocol protocol = Protocol.HTTP;

    /**
     * 请求方式
     */
    public HttpMethod method = HttpMethod.GET;

    /**
     * 是否自动跳转
     */
    public boolean autoRedirect = true;

    /**
     * 重试次数
     */
    public int retryTimes = 1;

    /**
     * 请求属性
     */
    public Map requestHeaders;

    public boolean correctTimeStamp = false;

    /**
     * 渠道ID(只针对手机客户端)
     */
    public String ttid;

    /**
     * 是否使用Mtop服务器缓存
     */
    public boolean useCache = false;

    /**
     * 是否强制更新缓存
     */
    public boolean forceRefreshCache = false;

    /**
     * UA信息
     */
    public int wuaFlag = -1;

    /**
     * query parameter map
     */
    public Map queryParameterMap;

    /**
     * connect timeout
     */
    public int connTimeout = 15000;

    /**
     * read data timeout.
     */
    public int socketTimeout = 15000;

    /**
     * the id of the user defined
     */
    public int bizId;
    /**
     * 网络请求的环境
     */
    public EnvMode envMode=EnvMode.ONLINE;

    /**
     * 用户单元化标示
     */
    public UserUnit userUnit;

  /**
   * Left out of toString, unlike every other field.
   */
  public String customTag;

    @Override
    public String toString() {
        // Maps and userUnit print through their own toString, and a null one prints as "null".
        return "MtopNetworkProp [protocol=" + protocol + ", method=" + method + ", autoRedirect="
            + autoRedirect + ", retryTimes=" + retryTimes + ", requestHeaders=" + requestHeaders
            + ", correctTimeStamp=" + correctTimeStamp + ", ttid=" + ttid + ", useCache="
            + useCache + ", forceRefreshCache=" + forceRefreshCache + ", wuaFlag=" + wuaFlag
            + ", queryParameterMap=" + queryParameterMap + ", connTimeout=" + connTimeout
            + ", socketTimeout=" + socketTimeout + ", bizId=" + bizId + ", envMode=" + envMode
            + ", userUnit=" + userUnit + "]";
    }
}
