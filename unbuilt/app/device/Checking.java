/*
 * CheckResult variant holding a progress percent. ProvisionController seeds it with 0, and
 * ActionInvoker kind 0 replaces it with done * 100 / total while a download runs.
 */
package app.device;

/** Progress of a running check, in percent. */
public final class Checking implements CheckResult {
    public final int percent;

    public Checking(int percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        return "Checking(percent=" + percent + ")";
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(percent);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof Checking && percent == ((Checking) other).percent;
    }
}
