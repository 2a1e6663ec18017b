package game.hero.data.entity.personal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Which of a user's stock records a list shows; [type] is the status the server filters by (null: all). */
@Parcelize
enum class PersonalStockFilterParam(val type: Int?) : Parcelable { All(null), Stock(1), Update(2), Backup(3) }
