package pitchbanner

/** The upgrade pitch a card shows on a connect (for a free member) or on an accept. */
class ConnectPitchBanner

class AcceptPitchBanner
