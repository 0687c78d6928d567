/*
 * Builds the event-details network model from JSON through Gson and checks what mapToUiModel makes
 * of it. The event part comes from the stub backend's event builder with a free-ticket flag added,
 * while the member and activity objects are written here by hand. Each asserted field can
 * therefore be traced to a property set in model().
 */
package galbetec

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.model.FenteRioEventDetailsWidgetNetworkModel
import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.model.FenteRioCallType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stub.backend.MeetEventRoutes

class EventDetailsMapperTest {
    private fun model(withMember: Boolean): FenteRioEventDetailsWidgetNetworkModel {
        val json = JsonObject()
        json.add("event", MeetEventRoutes.event(7, "Meet", "upcoming", 1000, 2000).apply { addProperty("is_free_ticket", true) })
        // With withMember false the member object is left out entirely.
        if (withMember) json.add("member", JsonObject().apply { addProperty("invitation_status", "accepted"); addProperty("monetization", true) })
        json.add("activity_info", JsonObject().apply { addProperty("matches_count", 4); addProperty("interested_count", 9) })
        return Gson().fromJson(json, FenteRioEventDetailsWidgetNetworkModel::class.java)
    }

    @Test
    fun mapsEventMemberAndActivityIntoTheUiModel() {
        val state = model(withMember = true).mapToUiModel()!!.eventDetailsState
        assertEquals(7, state.eventId)
        assertEquals("accepted", state.invitationStatus)
        assertEquals(true, state.isFreeEvent)
        assertEquals(true, state.isMonetized)
        assertEquals(9, state.interested)
        // The activity counts cross over as given: interested_count 9 becomes interested and
        // matches_count 4 becomes matches.
        assertEquals(4, state.matches)
        assertEquals(2000L, state.eventTiming.endTimeTimestamp)
        // VIDEO, although no call type is set in this JSON.
        assertEquals(FenteRioCallType.VIDEO, state.callType)
    }

    @Test
    fun missingMemberGivesNoModel() {
        // Without the member object the mapper returns null rather than a partial model.
        assertNull(model(withMember = false).mapToUiModel())
    }
}
