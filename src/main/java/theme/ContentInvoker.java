package theme;

import O.m_2;

import i9.C_2;

import w9.n_2;

/**
 * Re-invokes the theme composable with the captured arguments.
 */
public final class ContentInvoker implements n_2 {

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final W.a_2 content;

    public final int changedFlags;

    public ContentInvoker(boolean firstFlag, boolean secondFlag, W.a_2 content, int changedFlags) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).intValue();
        // The second argument is cast to Integer and its value is discarded. Only changedFlags,
        // with its lowest bit set, passes through O.d_2.M, so every call computes the same flags.
        int updatedFlags = O.d_2.M(this.changedFlags | 1);
        AppTheme.render(this.firstFlag, this.secondFlag, this.content, composer, updatedFlags);
        return C_2.a;
    }
}
