/*
 * Returns the given Session unchanged, and null stays null.
 */
package app.message.repository

import com.ixmerex.csdk.internal.v2.domain.model.entity.Session

private object SessionIdentity : Function1<Session?, Session?> {
    override fun invoke(target: Session?): Session? = target
}
