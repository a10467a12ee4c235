package app.network;

import c.a.a.s;
import c.a.a.x;

/**
 * Volley failures are dropped here, so no callback fires and the owner is never told.
 */
class ErrorHandler implements s.a_2 {
    final RequestTask owner;
    ErrorHandler(RequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(x volleyError) {}
}
