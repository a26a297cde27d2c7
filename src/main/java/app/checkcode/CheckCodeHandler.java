/*
 * Receives a CheckCodeDO to act on; implementations decide the handling.
 */
package app.checkcode;

public interface CheckCodeHandler {
	void handle(CheckCodeDO data);
}
