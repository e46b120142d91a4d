/*
 * Carries a failed passport outcome: a message and a flag for the no-passport case, with value
 * equality over both fields.
 */
package app.passport;

public final class Failure implements PassportOutcome {
    public final String message;
    public final boolean noPassport;

    public Failure(String message, boolean noPassport) {
        this.message = message;
        this.noPassport = noPassport;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Failure) {
                Failure other = (Failure) o;
                // message is used without a null check here and in hashCode, so a Failure built
                // with a null message throws when compared or hashed.
                if (message.equals(other.message) && noPassport == other.noPassport) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = message.hashCode() * 31;
        return Boolean.hashCode(noPassport) + hash;
    }

    @Override
    public final String toString() {
        return "Failure(message=" + message + ", noPassport=" + noPassport + ")";
    }
}
