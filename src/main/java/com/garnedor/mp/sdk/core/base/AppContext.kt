package com.garnedor.mp.sdk.core.base

import android.content.Context
import com.garnedor.mp.sdk.core.client.SDKInit

/**
 * 应用的 Context，由 SDKInit.init 设置
 */
val appContext: Context
    get() = SDKInit.getContext()
