/*
 * Substitutes arguments into a template at each "%s", in order, and never throws for a bad
 * argument. Each argument is first turned into a string, and a toString that throws is logged and
 * replaced by a placeholder naming the class, identity hash and exception.
 */
package app.core2;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LenientFormat {
    public static String lenientFormat(String template, Object... args) {
        // The args array is overwritten in place with the string forms, so the caller's array
        // changes.
        for (int i = 0; i < args.length; i++) {
            args[i] = lenientToString(args[i]);
        }
        StringBuilder stringBuilder = new StringBuilder((template.length() + (args.length * 16)));
        int argIndex = 0;
        int start = 0;
        // Extra arguments beyond the placeholders are appended in brackets, and surplus
        // placeholders stay literal. For example, "a %s b" with 1, 2, 3 gives "a 1 b [2, 3]", and
        // "%s-%s" with x gives "x-%s".
        while (argIndex < args.length) {
            int indexOf = template.indexOf("%s", start);
            if (indexOf == -1) {
                break;
            }
            stringBuilder.append(template, start, indexOf);
            stringBuilder.append(args[argIndex]);
            argIndex++;
            start = indexOf + 2;
        }
        stringBuilder.append(template, start, template.length());
        if (argIndex < args.length) {
            stringBuilder.append(" [");
            stringBuilder.append(args[argIndex]);
            for (argIndex++;;argIndex++) {
                if (argIndex >= args.length) {
                    break;
                }
                stringBuilder.append(", ");
                stringBuilder.append(args[argIndex]);
            }
            stringBuilder.append(']');
        }
        return stringBuilder.toString();
    }

    private static String lenientToString(Object obj) {
        if (obj == null) {
            return "null";
        }
        try {
            return obj.toString();
        } catch (Exception e) {
            String description = obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(description), e);
            return "<" + description + " threw " + e.getClass().getName() + ">";
        }
    }
}
