/*
 * Reports a check's outcome as a return code plus message.
 */
package app.checkcode;

public interface CheckCodeListener {
	void onCheckResult(String retCode, String message);
}
