package model

/** An installed app the catalogue has a newer version of: curSize is the installed version code. */
data class UpdateRecord(val item: Item, val curSize: Long) {
    /** totalSize is the catalogue's version code, size its file size. */
    data class Item(val apkId: String, val pkgName: String, val label: String, val apkPath: String, val totalSize: Long, val size: Long)
}
