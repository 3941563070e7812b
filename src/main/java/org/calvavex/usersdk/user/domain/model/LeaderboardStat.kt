/*
 * Leaderboard entry with hand-written value equality: two stats are equal exactly when username,
 * rank and score all match, and hashCode combines those same three fields.
 */
package org.calvavex.usersdk.user.domain.model

class LeaderboardStat(val username: String, val rank: Int, val score: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardStat) return false

        if (username != other.username) return false
        if (rank != other.rank) return false
        if (score != other.score) return false

        return true
    }

    override fun hashCode(): Int {
        var result = username.hashCode()
        result = 31 * result + rank
        result = 31 * result + score
        return result
    }

    override fun toString(): String {
        return "LeaderboardStat(username=$username, rank=$rank, score=$score)"
    }
}
