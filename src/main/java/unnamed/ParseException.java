/*
 * Checked exception with an optional message, subclassing Exception directly rather than
 * BaseError.
 */
package unnamed;

public final class ParseException extends Exception {

  public ParseException() {}

  public ParseException(String message) {
    super(message);
  }
}
