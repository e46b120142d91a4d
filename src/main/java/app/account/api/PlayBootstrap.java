/*
 * Groups three play lists (recommendations, ranking and rising ranking) that are compared and
 * hashed as a unit.
 */
package app.account.api;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlayBootstrap {

    public final List recommendations;
    public final List ranking;
    public final List risingRanking;

    public PlayBootstrap(List recommendations, List ranking, List risingRanking) {
        // Only recommendations is checked for null; the two ranking lists are stored as given.
        Intrinsics.checkNotNullParameter(recommendations, "recommendations");
        this.recommendations = recommendations;
        this.ranking = ranking;
        this.risingRanking = risingRanking;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayBootstrap)) {
            return false;
        }
        PlayBootstrap other = (PlayBootstrap) obj;
        if (!Intrinsics.areEqual(recommendations, other.recommendations)) {
            return false;
        }
        if (!Intrinsics.areEqual(ranking, other.ranking)) {
            return false;
        }
        if (!Intrinsics.areEqual(risingRanking, other.risingRanking)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the hashes as ((recommendations * 31) + ranking) * 31 + risingRanking. With
        // hashes 1, 2 and 3 that is (31 + 2) * 31 + 3 = 1026.
        return (risingRanking == null ? 0 : risingRanking.hashCode()) + (((recommendations.hashCode() * 31) + (ranking == null ? 0 : ranking.hashCode())) * 31);
    }

    public String toString() {
        return "PlayBootstrap(recommendations=" + recommendations + ", ranking=" + ranking + ", risingRanking=" + risingRanking + ")";
    }
}
