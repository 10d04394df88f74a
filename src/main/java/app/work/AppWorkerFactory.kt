package app.work

import I2.g_2
import L8.c_2
import Wb.b_2 as WorkerClassKey
import Xb.a_2 as ServiceRegistry
import android.content.Context
import androidx.work.WorkerParameters
import l2.I_2
import l2.v_2

/**
 * The factory and the container lookup both use the same shared container from g_2.z().
 */
class AppWorkerFactory : I_2(), Ob.a_2 {
    override fun a(): c_2 {
        return g_2.z()
    }

    override fun b(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): v_2? {
        // The worker is resolved from the registry by its class name, and a null result is passed
        // back unchanged.
        val container = g_2.z()
        val qualifier = WorkerClassKey(workerClassName)
        val parameters = SessionConfig(workerParameters, 0)
        return (container.b as ServiceRegistry).b.b(v_2::class, qualifier, parameters) as v_2?
    }
}
