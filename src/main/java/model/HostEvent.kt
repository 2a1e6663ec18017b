package model

/** The API host check's outcome: a new host was chosen, or all hosts failed and the default stays. */
sealed class HostEvent {
    object Updated : HostEvent()
    object Reset : HostEvent()
}
