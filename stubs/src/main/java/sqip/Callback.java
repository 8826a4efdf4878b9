/*
 * Stand-in for sqip.Callback of Square In-App Payments (a billing service that can't be reached
 * here).
 */
package sqip;

public interface Callback<T> {
    void onResult(T result);
}
