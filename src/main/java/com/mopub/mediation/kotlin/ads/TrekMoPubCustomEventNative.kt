/*
 * Loads a MoPub native ad through the Trek service. Client id and place uid come from serverExtras
 * under the keys clientId and placeUid, and category comes from localExtras. Once both ids pass
 * validation, the Dalvovel service is initialized with the client id. Its callback then registers
 * a TrekMoPubCustomNativeEventForwarder bound to the native listener and applies the placement and
 * category. Validation failures are reported to the listener as UNSPECIFIED and not rethrown.
 */
package com.mopub.mediation.kotlin.ads

import android.content.Context
import android.util.Log
import com.dalvovel.net.trek.DalvovelTrek
import com.mopub.mediation.kotlin.TrekMoPubDataKey
import com.mopub.nativeads.CustomEventNative
import com.mopub.nativeads.CustomEventNative.CustomEventNativeListener
import com.mopub.nativeads.NativeErrorCode

class TrekMoPubCustomEventNative : CustomEventNative() {
    private val trekMoPubAdapterConfiguration = TrekMoPubAdapterConfiguration()

    protected override fun loadNativeAd(
        context: Context,
        customEventNativeListener: CustomEventNativeListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val clientId: String = serverExtras[CLIENT_ID] ?: ""
            val placeUid: String = serverExtras[PLACE_UID] ?: ""
            // The safe cast turns a missing or non-String category into "" instead of throwing.
            val category: String = localExtras[TrekMoPubDataKey.CATEGORY] as? String ?: ""
            Log.e("loadNativeAd", clientId)
            Log.e("loadNativeAd", placeUid)
            Log.e("loadNativeAd", category)

            // Client id is checked first, so with both ids empty the client id message is the one
            // used.
            if (clientId == "") {
                throw NullPointerException(NEED_CLIENT_ID_TAG)
            } else {
                if (placeUid == "") {
                    throw NullPointerException(NEED_PLACE_UUID_TAG)
                }
                // client id initialize need it
                DalvovelTrek.initDalvovelService(context, clientId) {
                    Log.e("DalvovelTrek", "initDalvovelService finish callback.")
                    // 初始化完成後執行
                    val trekService = DalvovelTrek.trekService(context)
                    // The forwarder is registered before applyTrekAd so that load, error,
                    // impression and click callbacks for this request reach the native listener.
                    trekService.setTrekAdStatusListener(
                        TrekMoPubCustomNativeEventForwarder(
                            context,
                            trekService,
                            customEventNativeListener
                        )
                    )
                    trekService.setPlaceUid(placeUid).setCategory(category).applyTrekAd()
                }
            }
        } catch (e: Exception) {
            Log.e("requestNativeAd", e.toString())
            // Unlike the banner, the failure is only reported to the listener.
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED)
        }
    }

    companion object {
        /**
         * Server extras keys; category instead uses TrekMoPubDataKey.CATEGORY from the local
         * extras.
         */
        private const val CLIENT_ID = "clientId"
        private const val PLACE_UID = "placeUid"
        private const val NEED_PLACE_UUID_TAG = "Not found placeUid or empty string."
        private const val NEED_CLIENT_ID_TAG = "Not found client id or empty string."
        private const val ERROR_SERVER_PARAMETER = "Wrong server parameter."
    }
}
