/*
 * Declares a final class with only a private constructor, so it cannot be instantiated.
 */
package pearl.photo.sketch;

public final class UnusedStub {
    private UnusedStub() {
    }
}
