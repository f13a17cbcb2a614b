// Stand-in for Stream Chat's core models (io.getstream:stream-chat-android-core), which no registry serves: the fields the inbox reads.
package io.getstream.chat.android.models

enum class SyncStatus { SYNC_NEEDED, COMPLETED, FAILED_PERMANENTLY, IN_PROGRESS }
