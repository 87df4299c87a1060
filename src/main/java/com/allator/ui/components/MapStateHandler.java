package com.allator.ui.components;

import com.allator.data.beans.Place;

/**This component accepts and stores all states of the current map activity.
 / clear route state
 / Place current place
 / clear current surface state
 + set currentPlace
 / place_A/B already setted (or not)
 / cleaning route A or B places
 / setting route A or B places
 / setting state listener
 / sometimes restoring all last state (resumeState())*/
public class MapStateHandler {

    private Place currentPlace;
    private Place placeA;
    private Place placeB;
    private State state;

    private onStateChanged stateListener;

    /***
     * Sets place to path mark A.
     * @param place Description of location.
     */
    public void setPlaceA(Place place) {
        this.placeA = place;
        // Both marks empty gives EMPTY, exactly one set gives FILL_STARTED, and both set gives
        // FILLED. Unlike setFromCurrent, this does not compare ids. A listener must be set first:
        // after removeStateListener this throws.
        state = placeB == null ? place == null ? State.EMPTY : State.FILL_STARTED : place == null ? State.FILL_STARTED : State.FILLED;
        stateListener.stateChanged(state);
    }

    /***
     * Sets place to path mark B.
     * @param place Description of location.
     */
    public void setPlaceB(Place place) {
        this.placeB = place;
        state = placeA == null ? place == null ? State.EMPTY : State.FILL_STARTED : place == null ? State.FILL_STARTED : State.FILLED;
        stateListener.stateChanged(state);
    }

    /***
     * Sets path mark A or B to the current location
     * @param mark Path mark position
     */
    public void setFromCurrent(PlaceMark mark) {
        // Any mark other than A, including null, targets B. A null currentPlace clears the chosen
        // mark.
        if (mark == PlaceMark.A) placeA = currentPlace;
        else placeB = currentPlace;
        // Like setPlaceA, but two marks with the same id stay FILL_STARTED. Picking the current
        // location for both A and B therefore never reaches FILLED.
        state = placeB == null ? placeA == null ? State.EMPTY : State.FILL_STARTED : placeA == null ? State.FILL_STARTED : placeA.getId() == placeB.getId() ? State.FILL_STARTED : State.FILLED;
        stateListener.stateChanged(state);
    }

    /**
     * Sets route process mode
     */
    public void setRouteStarted() {
        // Set unconditionally, even with no places filled. The next place setter recomputes the
        // state and leaves ROUTE_PROCESS.
        state = State.ROUTE_PROCESS;
        stateListener.stateChanged(state);
    }
    /**
     * Clear all route mark points
     */
    public void clearRoute() {
        placeA = null;
        placeB = null;
        state = State.EMPTY;
        stateListener.stateChanged(state);
    }
    /**
     * Update current place
     * @param place Current place
     */
    public void setCurrentPlace(Place place) {
        currentPlace = place;
        stateListener.currentPlaceChanged(place);
    }
    /**
     * Remove state change listener
     */
    public void removeStateListener() {
        stateListener = null;
    }
    /**
     * Sets state change listener
     * @param stateListener Any map state change observer
     */
    public void setStateListener(final onStateChanged stateListener) {
        // Attaching a listener wipes all places and resets the state to EMPTY without notifying. A
        // following resumeState reports EMPTY and a null current place.
        state = State.EMPTY;
        currentPlace = null;
        placeA = null;
        placeB = null;
        this.stateListener = stateListener;
    }
    /**
     * Refresh state of extra attached objects
     */
    public void resumeState() {
        // Replays the stored state and current place to the current listener, for example after it
        // was reattached.
        stateListener.stateChanged(state);
        stateListener.currentPlaceChanged(currentPlace);
    }

    public boolean isANotNull() {
        return placeA != null;
    }
    public boolean isBNotNull() {
        return placeB != null;
    }
    public Place getCurrentPlace() {
        return currentPlace;
    }
    public Place getPlaceA() {
        return placeA;
    }
    public Place getPlaceB() {
        return placeB;
    }
    public State getState() {
        return state;
    }


    /***Position at a surface.*/
    public enum PlaceMark {
        A,
        B
    }
    /**Callback of any MapStateHandler state changing.*/
    public interface onStateChanged {
        void stateChanged(State state);
        void currentPlaceChanged(Place place);
    }

    public enum State {
        /**When nothing selected*/
        EMPTY,
        /***One of the places fill, but second not or place A == place b*/
        FILL_STARTED,
        /**All two place fill*/
        FILLED,
        /**Shows that route is showing, and this route applies to A and B places*/
        ROUTE_PROCESS
    }
}
