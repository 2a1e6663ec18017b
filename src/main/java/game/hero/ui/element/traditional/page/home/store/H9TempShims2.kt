// H9 TEMPORARY, NOT FOR THE TREE (see H9TempShims.kt).
package game.hero.ui.holder.impl.manage.record

sealed class ManageRecordArgs { object Dload : ManageRecordArgs() }
