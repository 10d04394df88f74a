package app.holder

import M9.I_2
import M9.w_2

import android.content.res.Resources
import android.graphics.Typeface

import androidx.dynamicanimation.animation.d_2

import com.mobilefuse.videoplayer.VideoPlayer

import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import j6.p_2

import u8.f0_2

import app.holder.f_2

import w8.Q0_2
import w8.X0_2

import x.K_2
import x.l
import x.m_2
import x.u_2
import x.v_2

import x8.j_2
import x8.k_2

import ya.c_2

import z6.g_2

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// One class serving several roles; [kind] selects which one an instance plays.
class ObjectHolder(
    var data: Any?,
    val kind: Int,
) : X0_2, m_2, K_2, xa.e_2, p_2, ReadWriteProperty<Any?, VideoPlayer> {

    constructor(density: T0.b_2) : this(createSpring(density), 0)
    /**
     * Kind 5 stores a v_2 built from the two floats with 0.01f as its third argument; get()
     * returns it as v_2.
     */
    constructor(f: Float, f2: Float) : this(v_2(f, f2, 0.01f), 5)
    /**
     * Without d, the fallback is a kind-5 holder built from the same two floats.
     */
    constructor(f: Float, f2: Float, d: l?) : this(
        u2.l(if (d != null) C3.b_2(f, f2, d) else ObjectHolder(f, f2)),
        7
    )
    constructor(builder: C3.b_2) : this((builder.b as List<String>).toTypedArray(), 10)

    override fun get(i: Int): u_2 = when (kind) {
        5 -> data as v_2
        else -> data as u_2
    }

    override fun a() {
        (data as u2.l).javaClass
    }

    override fun b(first: l, second: l, third: l): l =
        (data as u2.l).b(first, second, third)

    override fun c(
        time: Long, first: l, second: l, third: l
    ): l = (data as u2.l).c(time, first, second, third)

    override fun d(first: l, second: l, third: l): Long =
        (data as u2.l).d(first, second, third)

    override fun e(time: Long, first: l, second: l, third: l): l =
        (data as u2.l).e(time, first, second, third)

    constructor(kind: Int) : this(initialData(kind), kind)

    fun forwardFlag(flag: Boolean) {
        val target = data as Q0_2
        target.Z.H0(target.E, flag)
    }

    /**
     * Throws IllegalStateException until setValue has stored a player.
     */
    override fun getValue(tHandle: Any?, kprop: KProperty<*>): VideoPlayer =
        data as VideoPlayer? ?: error("Property ${kprop.name} should be initialized before get.")

    override fun setValue(tHandle: Any?, kprop: KProperty<*>, v: VideoPlayer) {
        data = v
    }

    // Writes the request path, adding the encoded payload as a query when one is given.
    fun requestWithQuery(headers: f0_2, payload: ByteArray?) {
        f9.b_2.c()
        try {
            val endpoint = (data as k_2).j.b
            var path = "/$endpoint"
            if (payload != null) {
                (data as k_2).q = true
                path += "?" + H5.e_2.c.c(payload)
            }
            val k = data as k_2
            // Writes through the same k.n are serialized on k.n.w.
            synchronized(k.n.w) {
                j_2.j(k.n, headers, path)
            }
        } catch (e: Throwable) {
            // A failure here is attached as suppressed, so the original exception is the one
            // rethrown.
            try {
                f9.b_2.a.javaClass
            } catch (suppressed: Throwable) {
                e.addSuppressed(suppressed)
            }
            throw e
        }
        f9.b_2.a.javaClass
    }

    override fun toString(): String = when (kind) {
        10 -> {
            val sb = StringBuilder()
            val sArr = data as Array<String?>
            // Entries are read as name/value pairs; with an odd size the last entry is skipped,
            // e.g. 5 entries give 2 lines.
            for (i in 0 until sArr.size / 2) {
                sb.append(sArr.getOrNull(i * 2)).append(": ")
                        .append(sArr.getOrNull(i * 2 + 1)).append("\n")
            }
            sb.toString()
        }
        13 -> "NotNullProperty(${if (data != null) "value=$data" else "value not initialized yet"})"
        else -> super.toString()
    }

    override fun g(classId: ka.b_2): xa.d_2? {
        // Returns the first class found in a c_2 fragment, or null when none has it.
        for (packageFragment in w_2.i(data as I_2, classId.a)) {
            if (packageFragment is c_2) {
                val clazz = packageFragment.i.g(classId)
                if (clazz != null) return clazz
            }
        }
        return null
    }

    // Encodes UPC-A as EAN-13 with a leading zero.
    override fun j(
        code: String?, format: BarcodeFormat?, width: Int, height: Int,
        hints: Map<*, *>?
    ): BitMatrix {
        require(format == BarcodeFormat.UPC_A) { "Can only encode UPC-A, but got $format" }
        // The "0" prefix turns a 12-digit UPC-A code into 13 digits.
        return (data as g_2).j("0$code", BarcodeFormat.EAN_13, width, height, hints)
    }

}

// Pairs the value from f_2 with a coefficient scaled by the display density.
private fun createSpring(density: T0.b_2): d_2 = d_2().apply {
    this.a = f_2.a
    // The factors multiply to about 51890.2, so density.b() of 2 gives about 103780.4.
    this.b = density.b() * 386.0878f * 160.0f * 0.84f
}

private fun initialData(kind: Int): Any? = when (kind) {
    12 -> g_2(0)
    // Kind 13 starts empty, so getValue throws until a value is set.
    13 -> null
    else -> z2.a_2().apply {
        this.a = 1
        this.b = ""
        this.c = ""
        this.e = -3394765
        this.f = -1
        this.g = Typeface.DEFAULT_BOLD
        val scaledDensity = Resources.getSystem().displayMetrics.scaledDensity
        // For example, scaledDensity 2 gives 24.5.
        this.d = 12.0f * scaledDensity + 0.5f
        this.h = z2.b_2.a(2.0f)
        this.i = z2.b_2.a(2.0f)
        this.j = z2.b_2.a(2.0f)
        this.k = z2.b_2.a(2.0f)
        this.l = z2.b_2.a(2.0f)
        this.m = z2.b_2.a(3.0f)
        this.n = z2.b_2.a(1.0f).toInt()
    }
}
