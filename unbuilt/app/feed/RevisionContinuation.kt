/*
 * Loads one page of a creator's plays or posts into Compose state holders: a null token starts a
 * first-page refresh, and any other token appends. The caller owns every state object, and this
 * function only writes to them, setting one busy flag at the start and clearing both at the end.
 * Plays pages go to linksState, with captionState holding the next cursor; posts pages go to
 * itemsState, with cursorState. A first plays page that has no plays but does have posts switches
 * sourceState to "posts" and passes all the same states to CreatorContentLoader.load.
 */
package app.feed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.account.api.CreatorPlaysPage
import app.account.api.CreatorPost
import app.account.api.CreatorPostsPage
import app.account.api.CreatorProfile
import app.account.api.Play
import app.account.api.User
import app.core2.CreatorContentLoader
import app.settings.AppSettings
import kotlinx.coroutines.CoroutineScope

private suspend fun loadRevision(
    pageToken: String?,
    contentType: String,
    service: AppSettings,
    userId: Long,
    scope: CoroutineScope,
    isRefreshingState: MutableState<Boolean>,
    isLoadingMoreState: MutableState<Boolean>,
    errorMessageState: MutableState<String?>,
    profileState: MutableState<CreatorProfile?>,
    postCountState: MutableIntState,
    playCountState: MutableIntState,
    hasNextState: MutableState<Boolean>,
    itemsState: MutableState<List<CreatorPost>>,
    cursorState: MutableState<String?>,
    loadingState: MutableState<Boolean>,
    nameState: MutableState<Any?>,
    bioState: MutableState<Any?>,
    linksState: MutableState<List<Play>>,
    captionState: MutableState<String?>,
    flagState: MutableState<Boolean>,
    sessionState: State<User?>,
    hasLoadedState: MutableState<Boolean>,
    sourceState: MutableState<String?>,
) {
    // A null token means a first-page load and sets the refreshing flag; any other token marks a
    // load-more.
    if (pageToken == null) {
        isRefreshingState.value = true
    } else {
        isLoadingMoreState.value = true
    }
    // Clears any earlier error before the request, so a successful retry leaves no stale message
    // behind.
    errorMessageState.value = null
    val repository = service.repository
    if (contentType == "plays") {
        val result = runCatching { repository.getCreatorPlays(userId, pageToken) }
        result.onSuccess { page: CreatorPlaysPage ->
            profileState.value = page.creator
            postCountState.intValue = page.playsCount
            playCountState.intValue = page.postsCount
            hasNextState.value = page.postsEnabled
            val existing = linksState.value
            if (pageToken == null) {
                // Only the first page resets these two values and replaces the whole list.
                nameState.value = page.creator.following
                bioState.value = page.creator.followers
                linksState.value = page.items
            } else {
                // distinctBy keeps the first item for each slug, so entries already shown win:
                // existing [a, b] plus page [b, c] gives [a, b, c].
                linksState.value = (existing + page.items).distinctBy { it.slug }
            }
            captionState.value = page.nextCursor
            flagState.value = true
            // On the first page, refresh the follow state when signed in, unless this is the user's own profile
            val currentUser = sessionState.value
            if (currentUser != null && pageToken == null) {
                val latestUser = sessionState.value
                if (latestUser == null || latestUser.id != userId) {
                    // A failed follow lookup is dropped, which leaves nameState holding
                    // page.creator.following.
                    runCatching { repository.isCreatorFollowed(userId) }
                        .onSuccess { followRes -> nameState.value = followRes }
                }
            }
            // A creator without plays but with posts: load the posts instead
            if (!hasLoadedState.value && pageToken == null && page.playsCount == 0 && page.postsCount > 0 && page.postsEnabled) {
                // hasLoadedState is set before the switch, so the fallback runs at most once while
                // the flag stays true.
                hasLoadedState.value = true
                sourceState.value = "posts"
                val merged = "posts"
                // The same state holders are passed on, so the posts load writes to the states the
                // screen already reads; the last two arguments are "posts" and null.
                CreatorContentLoader.load(
                    scope,
                    isRefreshingState,
                    isLoadingMoreState,
                    errorMessageState,
                    service,
                    userId,
                    profileState,
                    postCountState,
                    playCountState,
                    hasNextState,
                    itemsState,
                    cursorState,
                    loadingState,
                    nameState,
                    bioState,
                    linksState,
                    captionState,
                    flagState,
                    sessionState,
                    hasLoadedState,
                    sourceState,
                    merged,
                    null,
                )
            } else {
                hasLoadedState.value = true
            }
        }
        result.exceptionOrNull()?.let { errorMessageState.value = it.message }
    } else {
        val result = runCatching { repository.getCreatorPosts(userId, pageToken) }
        result.onSuccess { page: CreatorPostsPage ->
            profileState.value = page.creator
            postCountState.intValue = page.playsCount
            playCountState.intValue = page.postsCount
            hasNextState.value = page.postsEnabled
            val existing = itemsState.value
            if (pageToken == null) {
                itemsState.value = page.items
            } else {
                val seen2 = HashSet<Long>()
                // seen2.add returns false for an id it already holds, so the filter keeps the
                // first item for each id in order, with earlier pages first.
                itemsState.value = (existing + page.items).filter { seen2.add(it.id) }
            }
            cursorState.value = page.nextCursor
            loadingState.value = true
        }
        result.exceptionOrNull()?.let { errorMessageState.value = it.message }
    }
    // Both busy flags are cleared after either branch, whether the request succeeded or failed.
    isRefreshingState.value = false
    isLoadingMoreState.value = false
}
