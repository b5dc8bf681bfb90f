// Stand-in for WebRTC's Predicate: a test with and/or/negate.
package org.webrtc;

public interface Predicate<T> {
    boolean test(T arg);

    default Predicate<T> or(Predicate<? super T> other) {
        return arg -> test(arg) || other.test(arg);
    }

    default Predicate<T> and(Predicate<? super T> other) {
        return arg -> test(arg) && other.test(arg);
    }

    default Predicate<T> negate() {
        return arg -> !test(arg);
    }
}
