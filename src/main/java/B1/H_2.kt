package B1

/** R8 name of RoomOpenDelegate.ValidationResult(isValid, expectedFoundMsg). */
typealias H_2 = androidx.room.RoomOpenDelegate.ValidationResult
