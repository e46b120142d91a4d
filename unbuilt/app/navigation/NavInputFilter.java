/*
 * Kinds 0 to 3 pick a NavHost transition, using the delegate as a Boolean predicate on the scope's
 * b() and c() values. Other kinds clean up incoming text and forward the result to the delegate:
 * kind 4 passes it through ua.j_2.O, kind 5 keeps at most six digits, and the default keeps at
 * most 80 characters.
 */
package app.navigation;

import app.transition.TransitionLambda;
import la.c_2;
import t0.f0_2;
import t0.k0_2;
import t0.l0_2;
import t0.l_2;
import y9.o_2;

public final class NavInputFilter implements c_2 {
    public final int kind;
    /**
     * The delegate must be a Boolean predicate for kinds 0 to 3 and a String consumer for the
     * others, since its results are cast accordingly.
     */
    public final c_2 delegate;

    public NavInputFilter(c_2 delegate2, int i) {
        this.kind = i;
        this.delegate = delegate2;
    }

    @Override
    public final Object g(Object obj) {
        int kind = this.kind;
        c_2 delegate = this.delegate;

        switch (kind) {
            case 0: {
                l_2 navHostScope = (l_2) obj;
                ma.k_2.f(navHostScope, "$this$NavHost");
                // k0_2.b is returned only when both b() and c() satisfy the delegate, and c() is
                // not checked once b() fails. Otherwise a c transition with TransitionLambda 18 is
                // built.
                return ((Boolean) delegate.g(navHostScope.b())).booleanValue() && ((Boolean) delegate.g(navHostScope.c())).booleanValue() ? k0_2.b : f0_2.c(new TransitionLambda(18), u0.d_2.r(260, 6, null));
            }
            case 1: {
                l_2 navHostScope = (l_2) obj;
                ma.k_2.f(navHostScope, "$this$NavHost");
                // Kinds 0 to 3 differ only in the fixed result (k0_2.b or l0_2.b), the builder (c
                // or d) and the TransitionLambda variant (18, 20, 17, 18).
                return ((Boolean) delegate.g(navHostScope.b())).booleanValue() && ((Boolean) delegate.g(navHostScope.c())).booleanValue() ? l0_2.b : f0_2.d(new TransitionLambda(20), u0.d_2.r(260, 6, null));
            }
            case 2: {
                l_2 navHostScope = (l_2) obj;
                ma.k_2.f(navHostScope, "$this$NavHost");
                return ((Boolean) delegate.g(navHostScope.b())).booleanValue() && ((Boolean) delegate.g(navHostScope.c())).booleanValue() ? k0_2.b : f0_2.c(new TransitionLambda(17), u0.d_2.r(260, 6, null));
            }
            case 3: {
                l_2 navHostScope = (l_2) obj;
                ma.k_2.f(navHostScope, "$this$NavHost");
                return ((Boolean) delegate.g(navHostScope.b())).booleanValue() && ((Boolean) delegate.g(navHostScope.c())).booleanValue() ? l0_2.b : f0_2.d(new TransitionLambda(18), u0.d_2.r(260, 6, null));
            }
            case 4: {
                String str = (String) obj;
                ma.k_2.f(str, "it");
                String trimmed = ua.j_2.O(str).toString();
                delegate.g(trimmed);
                break;
            }
            case 5: {
                String str = (String) obj;
                ma.k_2.f(str, "it");
                // keep only the digits, at most six of them
                StringBuilder digits = new StringBuilder();
                int length = str.length();

                // Non-digits are dropped wherever they appear, so a12-34 56 7 collects 1234567,
                // which the next step cuts to 123456.
                for (int index = 0; index < length; ++index) {
                    char c = str.charAt(index);
                    if (Character.isDigit(c)) {
                        digits.append(c);
                    }
                }

                String digitString = digits.toString();
                String code = ua.j_2.M(6, digitString);
                delegate.g(code);
                break;
            }
            default: {
                String text = (String) obj;
                ma.k_2.f(text, "it");
                // This applies the same M limit as kind 5, here 80 characters.
                String truncated = ua.j_2.M(80, text);
                delegate.g(truncated);
            }
        }

        return o_2.a;
    }
}
