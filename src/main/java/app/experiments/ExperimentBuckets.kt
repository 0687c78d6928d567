package app.experiments

import javax.inject.Inject

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket

/**
 * Each loader reads one key from the given ExperimentKey and returns its bucket; with no stored
 * value the result is A unless a loader says otherwise. Method names can change freely, but the
 * key strings must match the ones the buckets were stored under.
 */
class ExperimentBuckets @Inject constructor() {

    companion object

    fun loadBucketCA000792(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000792") ?: ExperimentBucket.A
    }

    fun loadBucketCA000523(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000523") ?: ExperimentBucket.A
    }

    fun loadBucketCA000655(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000655") ?: ExperimentBucket.A
    }

    fun loadBucketCA000687(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000687") ?: ExperimentBucket.A
    }

    fun loadBucketCA000603(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000603") ?: ExperimentBucket.A
    }

    fun loadBucketCA000828(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000828") ?: ExperimentBucket.A
    }

    fun loadBucketCA000300(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000300") ?: ExperimentBucket.A
    }

    fun loadBucketCA000701(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000701") ?: ExperimentBucket.A
    }

    fun loadBucketCA000827(store: ExperimentKey): ExperimentBucket {

        return store.getBucket("CA000827") ?: ExperimentBucket.A
    }

    fun loadLiveMonetizationBucket(store: ExperimentKey): ExperimentBucket {
        // This and the other non-CA keys (zalvara_meet, zalvara_meet_voice, show_hq_profile,
        // free2free_draft) follow the same rule: a missing key means A.
        return store.getBucket("FenteRioMonetizationBucket") ?: ExperimentBucket.A
    }

    fun loadBucketCA000817(store: ExperimentKey): ExperimentBucket {

        return store.getBucket("CA000817") ?: ExperimentBucket.A
    }

    fun loadBucketCA000747(store: ExperimentKey): ExperimentBucket {

        return store.getBucket("CA000747") ?: ExperimentBucket.A
    }

    fun loadBucketCA000693(store: ExperimentKey): ExperimentBucket {

        return store.getBucket("CA000693") ?: ExperimentBucket.A
    }

    fun loadBucketCA000785(store: ExperimentKey): ExperimentBucket {

        return store.getBucket("CA000785") ?: ExperimentBucket.A
    }

    fun loadBucketCA000639(store: ExperimentKey): ExperimentBucket {

        return store.getBucket("CA000639") ?: ExperimentBucket.A
    }

    fun loadBucketCA000727(store: ExperimentKey): ExperimentBucket {

        return store.getBucket("CA000727") ?: ExperimentBucket.A
    }

    fun loadBucketCA000659(store: ExperimentKey): ExperimentBucket {

        return store.getBucket("CA000659") ?: ExperimentBucket.A
    }

    fun loadBucketCA000834(store: ExperimentKey): ExperimentBucket {

        return store.getBucket("CA000834") ?: ExperimentBucket.A
    }

    /**
     * store is never read, so the result is B whatever is stored under any key.
     */
    fun getAlwaysBBucket(store: ExperimentKey) =
        ExperimentBucket.B

    fun loadBucketCA000797(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000797") ?: ExperimentBucket.A
    }

    fun getInboxDeclineButtonBucket(prefs: IPreferenceHelper): ExperimentBucket {
        // This bucket comes from a preference string in IPreferenceHelper, not from ExperimentKey,
        // so it is unaffected by what the store holds.
        val experiment = prefs.experimentInfo.experimentInboxDeclineButtonName
        return try {
            // valueOf matches enum constant names exactly and case-sensitively: "B" gives B, while
            // "b", " B" or an empty string throw IllegalArgumentException and end in A.
            ExperimentBucket.valueOf(experiment)
        } catch (e: Exception) {
            // Catching Exception rather than only IllegalArgumentException means any failure in
            // the conversion also falls back to A.
            ExperimentBucket.A
        }
    }

    fun loadMeetVoiceBucket(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("zalvara_meet_voice") ?: ExperimentBucket.A
    }

    fun getInboxListingBehaviourBucket(prefs: IPreferenceHelper): ExperimentBucket {
        val experiment = prefs.experimentInfo.experimentInboxListingBehaviour
        return try {
            // Same exact-name parse as the inbox decline button bucket; any value that is not a
            // constant name gives A.
            ExperimentBucket.valueOf(experiment)
        } catch (e: Exception) {
            ExperimentBucket.A
        }
    }

    fun loadBucketCA000738(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000738") ?: ExperimentBucket.A
    }

    fun loadShowHqProfileBucket(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("show_hq_profile") ?: ExperimentBucket.A
    }

    fun loadBucketCA000666(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000666") ?: ExperimentBucket.A
    }

    fun getRvGatingBucket(prefs: IPreferenceHelper): ExperimentBucket {
        val experiment = prefs.experimentInfo.rvGating
        return try {
            // Same exact-name parse; an unmatched rvGating value gives A.
            ExperimentBucket.valueOf(experiment)
        } catch (e: Exception) {
            ExperimentBucket.A
        }
    }

    fun loadBucketCA000632(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000632") ?: ExperimentBucket.A
    }

    fun loadBucketCA000341(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000341") ?: ExperimentBucket.A
    }

    fun loadBucketCA000745(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000745") ?: ExperimentBucket.A
    }

    fun loadBucketCA000447(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000447") ?: ExperimentBucket.A
    }

    fun loadBucketCA000462(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000462") ?: ExperimentBucket.A
    }

    fun loadFree2freeDraftBucket(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("free2free_draft") ?: ExperimentBucket.A
    }

    // Only read when the CA000565 experiment is in bucket B
    fun loadNestedBucketCA000622(store: ExperimentKey): ExperimentBucket {
        return if (loadBucketCA000565(store) == ExperimentBucket.B) {
            store.getBucket("CA000622") ?: ExperimentBucket.A
        } else {
            // Reached when CA000565 is A, any bucket other than B, or missing (which itself falls
            // back to A); a stored CA000622 value is ignored on this path, even B.
            ExperimentBucket.A
        }
    }

    /**
     * prefs is never read; the result is always A.
     */
    fun getAlwaysABucket(prefs: IPreferenceHelper): ExperimentBucket {
        return ExperimentBucket.A
    }

    fun loadBucketCA000286(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000286") ?: ExperimentBucket.A
    }

    fun loadBucketCA000343(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000343") ?: ExperimentBucket.A
    }

    fun loadBucketCA000333(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000333") ?: ExperimentBucket.A
    }

    fun loadBucketCA000404(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000404") ?: ExperimentBucket.A
    }

    fun loadBucketCA000323(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000323") ?: ExperimentBucket.A
    }

    fun loadBucketCA000449(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000449") ?: ExperimentBucket.A
    }

    fun loadBucketCA000351(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000351") ?: ExperimentBucket.A
    }

    fun loadBucketCA000324(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000324") ?: ExperimentBucket.A
    }

    fun loadBucketCA000840(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000840") ?: ExperimentBucket.A
    }

    fun loadMeetBucket(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("zalvara_meet") ?: ExperimentBucket.A
    }

    fun loadBucketCA000574(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000574") ?: ExperimentBucket.A
    }

    fun loadBucketCA000324A(store: ExperimentKey): ExperimentBucket {
        // Unlike the other loaders, a missing CA000324-A key yields O rather than A, so a caller
        // testing for A sees no match when nothing is stored.
        return store.getBucket("CA000324-A") ?: ExperimentBucket.O
    }

    fun loadBucketCA000644(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000644") ?: ExperimentBucket.A
    }

    fun loadBucketCA000317(store: ExperimentKey): ExperimentBucket {

        return store.getBucket("CA000317") ?: ExperimentBucket.A
    }

    fun loadBucketCA000503(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000503") ?: ExperimentBucket.A
    }

    fun getNewMatchesTitleChangeBucket(prefs: IPreferenceHelper): ExperimentBucket {
        val experiment = prefs.experimentInfo.experimentNewMatchesTitleChange
        return try {
            // Same exact-name parse; an unmatched title-change value gives A.
            ExperimentBucket.valueOf(experiment)
        } catch (e: Exception) {
            ExperimentBucket.A
        }
    }

    fun loadBucketCA000804(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000804") ?: ExperimentBucket.A
    }

    fun getQrMessageStateBucket(prefs: IPreferenceHelper): ExperimentBucket {
        val experiment = prefs.experimentInfo.experimentQRMessageState
        return try {
            // Same exact-name parse; an unmatched QR message state gives A.
            ExperimentBucket.valueOf(experiment)
        } catch (e: Exception) {
            ExperimentBucket.A
        }
    }

    fun loadBucketCA000531(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000531") ?: ExperimentBucket.A
    }

    fun getInboxResponseModeBucket(prefs: IPreferenceHelper): ExperimentBucket {
        val experiment = prefs.experimentInfo.inboxResponseMode
        return try {
            // Same exact-name parse; an unmatched response mode gives A.
            ExperimentBucket.valueOf(experiment)
        } catch (e: Exception) {
            ExperimentBucket.A
        }
    }

    fun loadBucketCA000819A(store: ExperimentKey): ExperimentBucket {
        // The nullable lookup goes straight to resolveBucket, so a missing CA000819-A key yields
        // whatever resolveBucket returns, not the fixed A used by the neighbouring loaders.
        return resolveBucket(store.getBucket("CA000819-A"))
    }

    fun loadBucketCA000391(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000391") ?: ExperimentBucket.A
    }

    fun loadBucketCA000629(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000629") ?: ExperimentBucket.A
    }

    fun loadBucketCA000345(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000345") ?: ExperimentBucket.A
    }

    fun loadBucketCA000808(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000808") ?: ExperimentBucket.A
    }

    fun loadBucketCA000383(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000383") ?: ExperimentBucket.A
    }

    fun loadBucketCA000652(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000652") ?: ExperimentBucket.A
    }

    fun loadBucketCA000264(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000264") ?: ExperimentBucket.A
    }

    fun loadBucketCA000698(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000698") ?: ExperimentBucket.A
    }

    fun loadBucketCA000252(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000252") ?: ExperimentBucket.A
    }

    fun loadBucketCA000623(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000623") ?: ExperimentBucket.A
    }

    fun loadBucketCA000455(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000455") ?: ExperimentBucket.A
    }

    fun loadBucketCA000624(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000624") ?: ExperimentBucket.A
    }

    fun loadBucketCA000424(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000424") ?: ExperimentBucket.A
    }

    fun loadBucketCA000544(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000544") ?: ExperimentBucket.A
    }

    fun loadBucketCA000467(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000467") ?: ExperimentBucket.A
    }

    fun loadBucketCA000683(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000683") ?: ExperimentBucket.A
    }

    fun loadBucketCA000420(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000420") ?: ExperimentBucket.A
    }

    fun loadBucketCA000767A(store: ExperimentKey): ExperimentBucket {
        // As with CA000819-A, resolveBucket decides the bucket for a missing CA000767-A key.
        return resolveBucket(store.getBucket("CA000767-A"))
    }

    fun loadBucketCA000418(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000418") ?: ExperimentBucket.A
    }

    fun loadBucketCA000699(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000699") ?: ExperimentBucket.A
    }

    fun loadBucketCA000443(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000443") ?: ExperimentBucket.A
    }

    fun loadBucketCA000567(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000567") ?: ExperimentBucket.A
    }

    /**
     * Also read as the gate inside loadNestedBucketCA000622, so changing this key or its default
     * changes that loader's result too.
     */
    fun loadBucketCA000565(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000565") ?: ExperimentBucket.A
    }

    fun loadBucketCA000553(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000553") ?: ExperimentBucket.A
    }

    fun loadBucketCA000578(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000578") ?: ExperimentBucket.A
    }

    fun loadBucketCA000845(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000845") ?: ExperimentBucket.A
    }

    fun loadBucketCA000505(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000505") ?: ExperimentBucket.A
    }

    fun loadBucketCA000787(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000787") ?: ExperimentBucket.A
    }

    fun loadBucketCA000562(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000562") ?: ExperimentBucket.A
    }

    fun loadBucketCA000714(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000714") ?: ExperimentBucket.A
    }

    fun loadBucketCA000720(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000720") ?: ExperimentBucket.A
    }

    fun loadBucketCA000689(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000689") ?: ExperimentBucket.A
    }

    fun loadBucketCA000180(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000180") ?: ExperimentBucket.A
    }

    fun loadBucketCA000708(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000708") ?: ExperimentBucket.A
    }

    fun loadBucketCA000716(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000716") ?: ExperimentBucket.A
    }

    fun loadBucketCA000811(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000811") ?: ExperimentBucket.A
    }

    fun loadBucketCA000502(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000502") ?: ExperimentBucket.A
    }

    fun loadBucketCA000594(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000594") ?: ExperimentBucket.A
    }

    fun loadBucketCA000476(store: ExperimentKey): ExperimentBucket {
        return store.getBucket("CA000476") ?: ExperimentBucket.A
    }
}
