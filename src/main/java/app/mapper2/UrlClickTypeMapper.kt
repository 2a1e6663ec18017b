/*
 * Picks a click action from clickType, but only when that type's required field is present.
 */
package app.mapper2

import app.core.BaseMapper
import app.factory.MediaTypeMapper
import model.UrlAction
import game.hero.data.network.entity.common.url.RespUrlClickType

object UrlClickTypeMapper : BaseMapper<RespUrlClickType, UrlAction>(){
    override fun RespUrlClickType.map(): UrlAction {
        // Copied into locals so the null checks below can smart-cast them.
        val url= this.url
        val appId= this.appId
        val deepLink= this.deepLink
        val appType= this.appType

        // Type 1 needs url, type 2 needs both appId and appType, and type 3 needs deepLink. For
        // example, clickType 2 with appType null, or clickType 4, gives UrlAction.None.
        if(clickType==1&&url!=null){
            return UrlAction.Url(url)
        }else if(clickType==2&&appId!=null&&appType!=null){
            val type=MediaTypeMapper.convert(appType)
            return UrlAction.ApkDetail(appId,type)
        }else if(clickType==3&&deepLink!=null){
            return UrlAction.Deeplink(deepLink)
        }else{
            return UrlAction.None
        }
    }

}
