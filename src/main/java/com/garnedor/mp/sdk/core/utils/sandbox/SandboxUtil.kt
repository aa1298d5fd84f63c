/*
 * Picks the storage backend for the whole process and builds Saver objects for named sandboxes.
 * init may set the backend type once. If init was never called, getSaver uses SharedPreferences.
 * Each getSaver call creates a new Saver.
 */
package com.garnedor.mp.sdk.core.utils.sandbox

import com.garnedor.mp.sdk.core.base.appContext

object SandboxUtil {
    private var saver: String? = null

    @JvmStatic
    fun getInstance() = this

    fun init(saver: String) {
        // Once getSaver has run, it has filled in SAVER_SP, so any later init call throws as well.
        if (this.saver != null) throw RuntimeException("Saver已经设置，不可重复设置")
        this.saver = saver
    }

    /**
     * @param sandboxName 沙箱的名字（和账户相关的用户id/username等），如果采用全局的sandbox名字可传空
     */
    fun getSaver(sandboxName: String? = ""): Saver {
        if (saver == null) {
            saver = SAVER_SP
        }
        return when (saver) {
            SAVER_MMKV -> {
                MMKVSaver(sandboxName)
            }
            SAVER_SP -> {
                SPSaver(appContext, sandboxName)
            }
            else -> {
                // If init was given a string other than the two constants, every getSaver call
                // ends here.
                throw RuntimeException("不支持的Saver类型")
            }
        }
    }

    private const val SAVER_MMKV = "SAVER_MMKV"
    private const val SAVER_SP = "SAVER_SP"
}
