/*
 * Carries the data for one check: an image URL, the path to check against and a map of parameters.
 * Callers fill the public fields directly. isValid reports whether all three are present, and
 * toString renders them.
 */
package app.checkcode;

import app.data.DataObject;
import app.util.StringUtils;

import java.io.Serializable;
import java.util.Map;

public class CheckCodeDO implements DataObject, Serializable {

    private static final long serialVersionUID = 1095959954944984636L;

    public static final String IMAGE = "image";
    public static final String CHECK = "check";
    public static final String CODE  = "code";

    public String imageUrl;
    public String checkPath;
    public Map checkParams;

    /**
     * Whitespace-only or blank strings fail, but an empty map passes because only a null map is
     * rejected.
     */
    public boolean isValid() {
        return !StringUtils.isBlank(imageUrl)
                && !StringUtils.isBlank(checkPath)
                && checkParams != null;
    }

    @Override
    public String toString() {
        return new StringBuilder(64)
                .append("CheckCodeDO [imageUrl=").append(imageUrl)
                .append(", checkPath=").append(checkPath)
                .append(", checkParams=").append(checkParams)
                .append("]")
                .toString();
    }
}
