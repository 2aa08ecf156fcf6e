package home

import android.content.Context
import android.content.Intent
import com.dalvodor.qakqak.model.bean.HomeModelBean

/**
 * Opens the screen of a home card's content: 1 short drama, 2 novel, 3 audiobook, 4 interactive
 * drama. The screens are named by class name with the extras their own starters put, so the home
 * list does not depend on the player and reader classes.
 */
object ItemNavigator {

    @JvmStatic
    fun navigate(context: Context, contentType: Int, modelBean: HomeModelBean.ModelBean?, typeKey: String) {
        // Without a card nothing opens.
        if (modelBean == null) return
        val intent = when (contentType) {
            // The extra keys must match what the target screens read: "videoId" for players,
            // "book_id" for books.
            1 -> screen(context, "VideoActivity").putExtra("videoId", modelBean.id)
            2 -> screen(context, "BookReadActivity").putExtra("book_id", modelBean.id)
            3 -> screen(context, "BookListenActivity").putExtra("book_id", modelBean.id)
            4 -> screen(context, "InteractionVideoActivity").putExtra("videoId", modelBean.id)
            else -> return
        }
        context.startActivity(intent)
    }

    /**
     * Resolved by name at runtime, so renaming or moving a screen breaks navigation without a
     * compile error.
     */
    private fun screen(context: Context, name: String): Intent =
        Intent().setClassName(context, "com.dalvodor.qakqak.ui.activity.$name")
}
