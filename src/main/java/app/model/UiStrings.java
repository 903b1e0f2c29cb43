/*
 * Holds 63 String values as an immutable value object, filled positionally by a single constructor
 * and compared, hashed and printed by hand-written equals, hashCode and toString. All four members
 * walk the fields in declaration order, so adding, removing or reordering a field means editing
 * each of them in step. Nothing here validates the texts; the class only stores, compares, hashes
 * and prints them.
 */
package app.model;

/**
 * Final, with only final fields of the immutable String type, so an instance's equals and hashCode
 * results never change after construction and it can serve as a key in hash-based collections.
 */
public final class UiStrings {
	/**
	 * Neighbouring fields share the type String, so a call site that swaps two constructor
	 * arguments still compiles and silently puts texts in the wrong fields; only the declaration
	 * order below tells which position is which.
	 */
	public final java.lang.String crisisTitle;
	public final java.lang.String nearbyTitle;
	public final java.lang.String chatDescription;
	public final java.lang.String quickReport;
	public final java.lang.String quickReportDescription;
	public final java.lang.String publicBroadcast;
	public final java.lang.String publicBroadcastDescription;
	public final java.lang.String priority;
	public final java.lang.String approximateLocation;
	public final java.lang.String locationPlaceholder;
	public final java.lang.String peopleAffected;
	public final java.lang.String details;
	public final java.lang.String requiresResponse;
	public final java.lang.String sending;
	public final java.lang.String createCrisisReport;
	public final java.lang.String createPublicBroadcast;
	public final java.lang.String transportedReports;
	public final java.lang.String publicAnnouncements;
	public final java.lang.String verification;
	public final java.lang.String location;
	public final java.lang.String hops;
	public final java.lang.String copies;
	public final java.lang.String status;
	/**
	 * The bottom* fields are ordinary Strings like the rest; nothing in this class groups or
	 * checks them, so their placement between status and settings matters only for the positional
	 * constructor and the order of the other members.
	 */
	public final java.lang.String bottomCrisis;
	public final java.lang.String bottomChats;
	public final java.lang.String bottomNearby;
	public final java.lang.String bottomGuide;
	public final java.lang.String bottomContacts;
	public final java.lang.String bottomSettings;
	public final java.lang.String settings;
	public final java.lang.String language;
	public final java.lang.String languageDescription;
	public final java.lang.String activeCrisis;
	public final java.lang.String activeCrisisDescription;
	public final java.lang.String foregroundService;
	public final java.lang.String foregroundServiceDescription;
	public final java.lang.String showRoutingMetadata;
	public final java.lang.String showRoutingMetadataDescription;
	public final java.lang.String nodeMode;
	public final java.lang.String nodeModeDescription;
	/**
	 * No field named firebase exists; its label is the literal "Firebase", which hashCode mixes in
	 * and toString prints just before this field. Turning it into a real field would need edits in
	 * all four members, and any value other than that literal would change the hash.
	 */
	public final java.lang.String firebaseDescription;
	public final java.lang.String sync;
	public final java.lang.String deleteLocalMessages;
	public final java.lang.String deleteLocalMessagesDescription;
	public final java.lang.String deleteLocalContacts;
	public final java.lang.String deleteLocalContactsDescription;
	public final java.lang.String delete;
	public final java.lang.String yesDelete;
	public final java.lang.String cancel;
	public final java.lang.String deleteMessagesDialog;
	public final java.lang.String deleteMessagesDialogBody;
	public final java.lang.String deleteContactsDialog;
	public final java.lang.String deleteContactsDialogBody;
	/**
	 * baseCopies and ttl are plain Strings like every other field; nothing in this class parses,
	 * formats or range-checks them as numbers.
	 */
	public final java.lang.String baseCopies;
	public final java.lang.String ttl;
	public final java.lang.String localMessagesDeleted;
	public final java.lang.String localContactsDeleted;
	public final java.lang.String firebaseSyncRequested;
	public final java.lang.String unexpectedError;
	public final java.lang.String grantPermissions;
	public final java.lang.String permissionsText;
	public final java.lang.String guideTitle;
	/**
	 * guideBody is the last field, so it is the final comparison in equals, the final hash term
	 * and the last pair in toString; a field appended after it must go at the end of each of
	 * those.
	 */
	public final java.lang.String guideBody;
	
	/**
	 * Stores each of the 63 arguments in the field of the same name with no null checks, trimming
	 * or copying. A null argument is accepted here, but it later makes equals or hashCode throw
	 * NullPointerException on this instance.
	 */
	public UiStrings(java.lang.String crisisTitle, java.lang.String nearbyTitle, java.lang.String chatDescription, java.lang.String quickReport, java.lang.String quickReportDescription, java.lang.String publicBroadcast, java.lang.String publicBroadcastDescription, java.lang.String priority, java.lang.String approximateLocation, java.lang.String locationPlaceholder, java.lang.String peopleAffected, java.lang.String details, java.lang.String requiresResponse, java.lang.String sending, java.lang.String createCrisisReport, java.lang.String createPublicBroadcast, java.lang.String transportedReports, java.lang.String publicAnnouncements, java.lang.String verification, java.lang.String location, java.lang.String hops, java.lang.String copies, java.lang.String status, java.lang.String bottomCrisis, java.lang.String bottomChats, java.lang.String bottomNearby, java.lang.String bottomGuide, java.lang.String bottomContacts, java.lang.String bottomSettings, java.lang.String settings, java.lang.String language, java.lang.String languageDescription, java.lang.String activeCrisis, java.lang.String activeCrisisDescription, java.lang.String foregroundService, java.lang.String foregroundServiceDescription, java.lang.String showRoutingMetadata, java.lang.String showRoutingMetadataDescription, java.lang.String nodeMode, java.lang.String nodeModeDescription, java.lang.String firebaseDescription, java.lang.String sync, java.lang.String deleteLocalMessages, java.lang.String deleteLocalMessagesDescription, java.lang.String deleteLocalContacts, java.lang.String deleteLocalContactsDescription, java.lang.String delete, java.lang.String yesDelete, java.lang.String cancel, java.lang.String deleteMessagesDialog, java.lang.String deleteMessagesDialogBody, java.lang.String deleteContactsDialog, java.lang.String deleteContactsDialogBody, java.lang.String baseCopies, java.lang.String ttl, java.lang.String localMessagesDeleted, java.lang.String localContactsDeleted, java.lang.String firebaseSyncRequested, java.lang.String unexpectedError, java.lang.String grantPermissions, java.lang.String permissionsText, java.lang.String guideTitle, java.lang.String guideBody) {
		// The assignments do not depend on one another, so their order has no effect on the
		// result.
		this.crisisTitle = crisisTitle;
		this.nearbyTitle = nearbyTitle;
		this.chatDescription = chatDescription;
		this.quickReport = quickReport;
		this.quickReportDescription = quickReportDescription;
		this.publicBroadcast = publicBroadcast;
		this.publicBroadcastDescription = publicBroadcastDescription;
		this.priority = priority;
		this.approximateLocation = approximateLocation;
		this.locationPlaceholder = locationPlaceholder;
		this.peopleAffected = peopleAffected;
		this.details = details;
		this.requiresResponse = requiresResponse;
		this.sending = sending;
		this.createCrisisReport = createCrisisReport;
		this.createPublicBroadcast = createPublicBroadcast;
		this.transportedReports = transportedReports;
		this.publicAnnouncements = publicAnnouncements;
		this.verification = verification;
		this.location = location;
		this.hops = hops;
		this.copies = copies;
		this.status = status;
		this.bottomCrisis = bottomCrisis;
		this.bottomChats = bottomChats;
		this.bottomNearby = bottomNearby;
		this.bottomGuide = bottomGuide;
		this.bottomContacts = bottomContacts;
		this.bottomSettings = bottomSettings;
		this.settings = settings;
		this.language = language;
		this.languageDescription = languageDescription;
		this.activeCrisis = activeCrisis;
		this.activeCrisisDescription = activeCrisisDescription;
		this.foregroundService = foregroundService;
		this.foregroundServiceDescription = foregroundServiceDescription;
		this.showRoutingMetadata = showRoutingMetadata;
		this.showRoutingMetadataDescription = showRoutingMetadataDescription;
		this.nodeMode = nodeMode;
		this.nodeModeDescription = nodeModeDescription;
		this.firebaseDescription = firebaseDescription;
		this.sync = sync;
		this.deleteLocalMessages = deleteLocalMessages;
		this.deleteLocalMessagesDescription = deleteLocalMessagesDescription;
		this.deleteLocalContacts = deleteLocalContacts;
		this.deleteLocalContactsDescription = deleteLocalContactsDescription;
		this.delete = delete;
		this.yesDelete = yesDelete;
		this.cancel = cancel;
		this.deleteMessagesDialog = deleteMessagesDialog;
		this.deleteMessagesDialogBody = deleteMessagesDialogBody;
		this.deleteContactsDialog = deleteContactsDialog;
		this.deleteContactsDialogBody = deleteContactsDialogBody;
		this.baseCopies = baseCopies;
		this.ttl = ttl;
		this.localMessagesDeleted = localMessagesDeleted;
		this.localContactsDeleted = localContactsDeleted;
		this.firebaseSyncRequested = firebaseSyncRequested;
		this.unexpectedError = unexpectedError;
		this.grantPermissions = grantPermissions;
		this.permissionsText = permissionsText;
		this.guideTitle = guideTitle;
		this.guideBody = guideBody;
	}
	
	/**
	 * Compares field by field in declaration order and returns false at the first String that
	 * differs, so the cost depends on how early two instances diverge; they are equal only when
	 * all 63 texts match.
	 */
	@java.lang.Override
	public boolean equals(java.lang.Object o) {
		// Identity short-circuits before any of the 63 String comparisons, so x.equals(x) holds
		// even for an instance whose fields are null.
		if(this == o) {
			return true;
		} else if(!(o instanceof app.model.UiStrings)) {
			return false;
		} else {
			app.model.UiStrings other = (app.model.UiStrings) o;
			// Each check calls equals on this instance's field with the other's as argument: a
			// null field here throws NullPointerException, while a null field only on the other
			// side just yields false, because String.equals(null) is false.
			if(!crisisTitle.equals(other.crisisTitle)) {
				return false;
			} else if(!nearbyTitle.equals(other.nearbyTitle)) {
				return false;
			} else if(!chatDescription.equals(other.chatDescription)) {
				return false;
			} else if(!quickReport.equals(other.quickReport)) {
				return false;
			} else if(!quickReportDescription.equals(other.quickReportDescription)) {
				return false;
			} else if(!publicBroadcast.equals(other.publicBroadcast)) {
				return false;
			} else if(!publicBroadcastDescription.equals(other.publicBroadcastDescription)) {
				return false;
			} else if(!priority.equals(other.priority)) {
				return false;
			} else if(!approximateLocation.equals(other.approximateLocation)) {
				return false;
			} else if(!locationPlaceholder.equals(other.locationPlaceholder)) {
				return false;
			} else if(!peopleAffected.equals(other.peopleAffected)) {
				return false;
			} else if(!details.equals(other.details)) {
				return false;
			} else if(!requiresResponse.equals(other.requiresResponse)) {
				return false;
			} else if(!sending.equals(other.sending)) {
				return false;
			} else if(!createCrisisReport.equals(other.createCrisisReport)) {
				return false;
			} else if(!createPublicBroadcast.equals(other.createPublicBroadcast)) {
				return false;
			} else if(!transportedReports.equals(other.transportedReports)) {
				return false;
			} else if(!publicAnnouncements.equals(other.publicAnnouncements)) {
				return false;
			} else if(!verification.equals(other.verification)) {
				return false;
			} else if(!location.equals(other.location)) {
				return false;
			} else if(!hops.equals(other.hops)) {
				return false;
			} else if(!copies.equals(other.copies)) {
				return false;
			} else if(!status.equals(other.status)) {
				return false;
			} else if(!bottomCrisis.equals(other.bottomCrisis)) {
				return false;
			} else if(!bottomChats.equals(other.bottomChats)) {
				return false;
			} else if(!bottomNearby.equals(other.bottomNearby)) {
				return false;
			} else if(!bottomGuide.equals(other.bottomGuide)) {
				return false;
			} else if(!bottomContacts.equals(other.bottomContacts)) {
				return false;
			} else if(!bottomSettings.equals(other.bottomSettings)) {
				return false;
			} else if(!settings.equals(other.settings)) {
				return false;
			} else if(!language.equals(other.language)) {
				return false;
			} else if(!languageDescription.equals(other.languageDescription)) {
				return false;
			} else if(!activeCrisis.equals(other.activeCrisis)) {
				return false;
			} else if(!activeCrisisDescription.equals(other.activeCrisisDescription)) {
				return false;
			} else if(!foregroundService.equals(other.foregroundService)) {
				return false;
			} else if(!foregroundServiceDescription.equals(other.foregroundServiceDescription)) {
				return false;
			} else if(!showRoutingMetadata.equals(other.showRoutingMetadata)) {
				return false;
			} else if(!showRoutingMetadataDescription.equals(other.showRoutingMetadataDescription)) {
				return false;
			} else if(!nodeMode.equals(other.nodeMode)) {
				return false;
			} else if(!nodeModeDescription.equals(other.nodeModeDescription)) {
				return false;
			} else if(!firebaseDescription.equals(other.firebaseDescription)) {
				// firebaseDescription is compared directly after nodeModeDescription. The fixed
				// label that hashCode places between them has no counterpart here, which keeps
				// equals and hashCode consistent because that term is the same for every instance.
				return false;
			} else if(!sync.equals(other.sync)) {
				return false;
			} else if(!deleteLocalMessages.equals(other.deleteLocalMessages)) {
				return false;
			} else if(!deleteLocalMessagesDescription.equals(other.deleteLocalMessagesDescription)) {
				return false;
			} else if(!deleteLocalContacts.equals(other.deleteLocalContacts)) {
				return false;
			} else if(!deleteLocalContactsDescription.equals(other.deleteLocalContactsDescription)) {
				return false;
			} else if(!delete.equals(other.delete)) {
				return false;
			} else if(!yesDelete.equals(other.yesDelete)) {
				return false;
			} else if(!cancel.equals(other.cancel)) {
				return false;
			} else if(!deleteMessagesDialog.equals(other.deleteMessagesDialog)) {
				return false;
			} else if(!deleteMessagesDialogBody.equals(other.deleteMessagesDialogBody)) {
				return false;
			} else if(!deleteContactsDialog.equals(other.deleteContactsDialog)) {
				return false;
			} else if(!deleteContactsDialogBody.equals(other.deleteContactsDialogBody)) {
				return false;
			} else if(!baseCopies.equals(other.baseCopies)) {
				return false;
			} else if(!ttl.equals(other.ttl)) {
				return false;
			} else if(!localMessagesDeleted.equals(other.localMessagesDeleted)) {
				return false;
			} else if(!localContactsDeleted.equals(other.localContactsDeleted)) {
				return false;
			} else if(!firebaseSyncRequested.equals(other.firebaseSyncRequested)) {
				return false;
			} else if(!unexpectedError.equals(other.unexpectedError)) {
				return false;
			} else if(!grantPermissions.equals(other.grantPermissions)) {
				return false;
			} else if(!permissionsText.equals(other.permissionsText)) {
				return false;
			} else if(!guideTitle.equals(other.guideTitle)) {
				return false;
			} else if(!guideBody.equals(other.guideBody)) {
				// Reached only when guideBody differs after all 62 earlier fields matched.
				return false;
			} else {
				// All 63 fields matched pairwise.
				return true;
			}
		}
	}
	
	/**
	 * Folds the 63 field hashes plus the hash of the literal "Firebase" into one int with the
	 * multiply-by-31 scheme, in field order. Equal instances have equal fields and the same
	 * literal term, so equal objects always get equal hashes, as Object's contract requires. No
	 * result is cached, so every call rehashes all 64 strings.
	 */
	@java.lang.Override
	public int hashCode() {
		// Seeds with the first field's hash rather than a constant. For example, if crisisTitle
		// were "a" (hash 97) and nearbyTitle were "b" (hash 98), the next line would give 97 * 31
		// + 98 = 3105.
		int result = this.crisisTitle.hashCode();
		// Multiplication and addition wrap on int overflow without error, so over 64 terms the
		// value can wrap many times and the final hash may be negative, which hash-based
		// collections accept.
		result = result * 31 + this.nearbyTitle.hashCode();
		result = result * 31 + this.chatDescription.hashCode();
		result = result * 31 + this.quickReport.hashCode();
		result = result * 31 + this.quickReportDescription.hashCode();
		result = result * 31 + this.publicBroadcast.hashCode();
		result = result * 31 + this.publicBroadcastDescription.hashCode();
		result = result * 31 + this.priority.hashCode();
		result = result * 31 + this.approximateLocation.hashCode();
		result = result * 31 + this.locationPlaceholder.hashCode();
		result = result * 31 + this.peopleAffected.hashCode();
		result = result * 31 + this.details.hashCode();
		result = result * 31 + this.requiresResponse.hashCode();
		result = result * 31 + this.sending.hashCode();
		result = result * 31 + this.createCrisisReport.hashCode();
		result = result * 31 + this.createPublicBroadcast.hashCode();
		result = result * 31 + this.transportedReports.hashCode();
		result = result * 31 + this.publicAnnouncements.hashCode();
		result = result * 31 + this.verification.hashCode();
		result = result * 31 + this.location.hashCode();
		result = result * 31 + this.hops.hashCode();
		result = result * 31 + this.copies.hashCode();
		result = result * 31 + this.status.hashCode();
		result = result * 31 + this.bottomCrisis.hashCode();
		result = result * 31 + this.bottomChats.hashCode();
		result = result * 31 + this.bottomNearby.hashCode();
		result = result * 31 + this.bottomGuide.hashCode();
		result = result * 31 + this.bottomContacts.hashCode();
		result = result * 31 + this.bottomSettings.hashCode();
		result = result * 31 + this.settings.hashCode();
		result = result * 31 + this.language.hashCode();
		result = result * 31 + this.languageDescription.hashCode();
		result = result * 31 + this.activeCrisis.hashCode();
		result = result * 31 + this.activeCrisisDescription.hashCode();
		result = result * 31 + this.foregroundService.hashCode();
		result = result * 31 + this.foregroundServiceDescription.hashCode();
		result = result * 31 + this.showRoutingMetadata.hashCode();
		result = result * 31 + this.showRoutingMetadataDescription.hashCode();
		result = result * 31 + this.nodeMode.hashCode();
		result = result * 31 + this.nodeModeDescription.hashCode();
		// the fixed firebase label takes part in the hash as well
		result = result * 31 + "Firebase".hashCode();
		// Every term dereferences its field directly, so a null in any of the 63 fields makes
		// hashCode throw NullPointerException, unlike toString, which prints such a field as null.
		result = result * 31 + this.firebaseDescription.hashCode();
		result = result * 31 + this.sync.hashCode();
		result = result * 31 + this.deleteLocalMessages.hashCode();
		result = result * 31 + this.deleteLocalMessagesDescription.hashCode();
		result = result * 31 + this.deleteLocalContacts.hashCode();
		result = result * 31 + this.deleteLocalContactsDescription.hashCode();
		result = result * 31 + this.delete.hashCode();
		result = result * 31 + this.yesDelete.hashCode();
		result = result * 31 + this.cancel.hashCode();
		result = result * 31 + this.deleteMessagesDialog.hashCode();
		result = result * 31 + this.deleteMessagesDialogBody.hashCode();
		result = result * 31 + this.deleteContactsDialog.hashCode();
		result = result * 31 + this.deleteContactsDialogBody.hashCode();
		result = result * 31 + this.baseCopies.hashCode();
		result = result * 31 + this.ttl.hashCode();
		result = result * 31 + this.localMessagesDeleted.hashCode();
		result = result * 31 + this.localContactsDeleted.hashCode();
		result = result * 31 + this.firebaseSyncRequested.hashCode();
		result = result * 31 + this.unexpectedError.hashCode();
		result = result * 31 + this.grantPermissions.hashCode();
		result = result * 31 + this.permissionsText.hashCode();
		result = result * 31 + this.guideTitle.hashCode();
		// The last term is added without a further multiply. Reordering any two terms keeps
		// hashCode consistent with equals but yields different values, which matters only where
		// hash values are stored or compared outside a single run.
		result = result * 31 + this.guideBody.hashCode();
		return result;
	}
	
	/**
	 * Builds one line of the form Strings(name=value, ...) with every field in declaration order
	 * and the fixed pair firebase=Firebase inserted after nodeModeDescription. The prefix is
	 * Strings, not the class name, so output will not match a search for UiStrings.
	 */
	@java.lang.Override
	public java.lang.String toString() {
		// String concatenation turns a null field into the text null instead of throwing, so
		// toString still works on an instance that would break equals or hashCode. The result
		// grows with the texts themselves, so long values such as guideBody make the line long.
		return "Strings(crisisTitle=" + this.crisisTitle + ", nearbyTitle=" + this.nearbyTitle + ", chatDescription=" + this.chatDescription + ", quickReport=" + this.quickReport + ", quickReportDescription=" + this.quickReportDescription + ", publicBroadcast=" + this.publicBroadcast + ", publicBroadcastDescription=" + this.publicBroadcastDescription + ", priority=" + this.priority + ", approximateLocation=" + this.approximateLocation + ", locationPlaceholder=" + this.locationPlaceholder + ", peopleAffected=" + this.peopleAffected + ", details=" + this.details + ", requiresResponse=" + this.requiresResponse + ", sending=" + this.sending + ", createCrisisReport=" + this.createCrisisReport + ", createPublicBroadcast=" + this.createPublicBroadcast + ", transportedReports=" + this.transportedReports + ", publicAnnouncements=" + this.publicAnnouncements + ", verification=" + this.verification + ", location=" + this.location + ", hops=" + this.hops + ", copies=" + this.copies + ", status=" + this.status + ", bottomCrisis=" + this.bottomCrisis + ", bottomChats=" + this.bottomChats + ", bottomNearby=" + this.bottomNearby + ", bottomGuide=" + this.bottomGuide + ", bottomContacts=" + this.bottomContacts + ", bottomSettings=" + this.bottomSettings + ", settings=" + this.settings + ", language=" + this.language + ", languageDescription=" + this.languageDescription + ", activeCrisis=" + this.activeCrisis + ", activeCrisisDescription=" + this.activeCrisisDescription + ", foregroundService=" + this.foregroundService + ", foregroundServiceDescription=" + this.foregroundServiceDescription + ", showRoutingMetadata=" + this.showRoutingMetadata + ", showRoutingMetadataDescription=" + this.showRoutingMetadataDescription + ", nodeMode=" + this.nodeMode + ", nodeModeDescription=" + this.nodeModeDescription + ", firebase=" + "Firebase" + ", firebaseDescription=" + this.firebaseDescription + ", sync=" + this.sync + ", deleteLocalMessages=" + this.deleteLocalMessages + ", deleteLocalMessagesDescription=" + this.deleteLocalMessagesDescription + ", deleteLocalContacts=" + this.deleteLocalContacts + ", deleteLocalContactsDescription=" + this.deleteLocalContactsDescription + ", delete=" + this.delete + ", yesDelete=" + this.yesDelete + ", cancel=" + this.cancel + ", deleteMessagesDialog=" + this.deleteMessagesDialog + ", deleteMessagesDialogBody=" + this.deleteMessagesDialogBody + ", deleteContactsDialog=" + this.deleteContactsDialog + ", deleteContactsDialogBody=" + this.deleteContactsDialogBody + ", baseCopies=" + this.baseCopies + ", ttl=" + this.ttl + ", localMessagesDeleted=" + this.localMessagesDeleted + ", localContactsDeleted=" + this.localContactsDeleted + ", firebaseSyncRequested=" + this.firebaseSyncRequested + ", unexpectedError=" + this.unexpectedError + ", grantPermissions=" + this.grantPermissions + ", permissionsText=" + this.permissionsText + ", guideTitle=" + this.guideTitle + ", guideBody=" + this.guideBody + ")";
	}
}
