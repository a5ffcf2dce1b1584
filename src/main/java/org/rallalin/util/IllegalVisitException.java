package org.rallalin.util;

/**
 * {@code IllegalVisitException} indicates that a visit occurred in an illegal state.
 */
public class IllegalVisitException extends IllegalStateException {
  /**
   * The serial version ID for {@code Serializable}.
   */
  private static final long serialVersionUID = 5181111990205298845L;

  /**
   * Construct a new {@code IllegalVisitException} with the specified message.
   *
   * @param message The message of the exception.
   */
  public IllegalVisitException(final String message) {
    // Subclasses IllegalStateException, so existing handlers for that type also catch visit
    // errors.
    super(message);
  }
}
