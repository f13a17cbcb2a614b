/*
 * Stores, reads and deletes saved search filters in the searchHistory SQLite table through a
 * RoomDatabase. Writes share one insert adapter, whose bind step flattens a SearchEntity into 46
 * positional parameters: booleans become 0 or 1, creationDate becomes a timestamp through
 * DateConverter, and lists, enums and periodicity become text through SearchEntityConverter. The
 * three readers run SELECT *, resolve every column index by name and rebuild each row with the
 * reverse conversions. get expects a matching row and throws when none exists, while both list
 * readers return rows newest first. Every query prepares its statement inside performSuspending
 * and closes it in a finally block, so a failing conversion still releases it.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PaymentPeriodicity
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.zalsafen.lantevex.filter.data.model.ConservationStates
import com.zalsafen.lantevex.searchhistory.data.datasource.room.database.DateConverter
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.SearchEntity
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.SearchEntityConverter
import java.util.Date
import kotlin.reflect.KClass

/**
 * Implements SearchDao over the RoomDatabase passed to the constructor. That one database handle
 * backs every query, the insert adapter and the lazy converter lookup for the whole life of the
 * object, so an instance is only usable while its database is open.
 */
@Suppress("ktlint")
public class SearchDao_Impl(
  __db: RoomDatabase,
) : SearchDao {
  /**
   * Serves two roles: performSuspending draws connections from it, and the lazy
   * __searchEntityConverter pulls the registered SearchEntityConverter instance from it.
   */
  private val __db: RoomDatabase

  /**
   * Carries both the INSERT statement text and the per-entity binding. It is built once in init
   * and shared by save and saveAll, so a change to the column list or to bind affects both writers
   * at once.
   */
  private val __insertAdapterOfSearchEntity: EntityInsertAdapter<SearchEntity>

  /**
   * Constructed directly instead of being fetched from the database, so date conversion needs no
   * registration. On write it turns creationDate into a nullable Long, and on read fromTimestamp
   * turns that Long back into a Date.
   */
  private val __dateConverter: DateConverter = DateConverter()

  /**
   * Resolved on first use rather than at construction, so building the DAO never touches the
   * converter registry. If the database holds no SearchEntityConverter, checkNotNull throws
   * IllegalStateException at that first use, which is usually the first insert or read, not at
   * startup. After that, one instance serves every conversion in this class.
   */
  private val __searchEntityConverter: Lazy<SearchEntityConverter> = lazy {
    checkNotNull(__db.getTypeConverter<SearchEntityConverter>(SearchEntityConverter::class))
  }
  /**
   * Assigns __db before building the adapter. The adapter's bind body reads both converters only
   * when an insert actually runs, and by then every field of this object is initialised.
   */
  init {
    this.__db = __db
    // An anonymous adapter keeps the SQL and the field-to-placeholder mapping together, so the two
    // cannot drift apart as separate objects.
    this.__insertAdapterOfSearchEntity = object : EntityInsertAdapter<SearchEntity>() {
      // The column order here fixes the placeholder numbers that bind uses: placeholder 1 is id
      // and placeholder 46 is origin. nullif(?, 0) stores an id of 0 as NULL, and any other id is
      // written as given; e.g. id 0 becomes NULL and id 7 stays 7. OR REPLACE makes a row that
      // clashes with an existing one on a uniqueness constraint overwrite it instead of failing
      // the insert.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `searchHistory` (`id`,`creationDate`,`categoryType`,`subcategoryTypes`,`offerType`,`purchaseType`,`text`,`locations`,`priceFrom`,`priceTo`,`surfaceFrom`,`surfaceTo`,`roomsFrom`,`roomsTo`,`bathroomsFrom`,`bathroomsTo`,`longitude`,`latitude`,`page`,`pageSize`,`conservationStates`,`extras`,`periodicity`,`isLastSearch`,`suggestText`,`isRadial`,`sort`,`radius`,`zoom`,`polygon`,`mapBoundingBox`,`isDisableClustering`,`userId`,`zipCode`,`locationLevel`,`nextLocationLevel`,`publicationDate`,`customAdOptions`,`floorTypes`,`isCommutingSearch`,`transportMethodCommuting`,`timeCommuting`,`orientations`,`occupancyStates`,`rentalDuration`,`origin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds each SearchEntity field to its placeholder by number, in the same order as
      // createQuery. Inserting or removing a column there means renumbering every bind below it.
      // Nullable fields take an explicit bindNull branch because bindLong and bindText accept no
      // null value.
      protected override fun bind(statement: SQLiteStatement, entity: SearchEntity) {
        // Bound as a plain Long. The nullif in the SQL, not this line, decides whether 0 turns
        // into NULL.
        statement.bindLong(1, entity.id)
        // DateConverter may hand back null, and in that case the column is set to NULL. On read,
        // the same null goes back through fromTimestamp, so the stored and loaded creationDate
        // match.
        val _tmpCreationDate: Long? = __dateConverter.dateToTimestamp(entity.creationDate)
        if (_tmpCreationDate == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpCreationDate)
        }
        // Non-null Int fields are widened to Long, the only integer type that bindLong takes; e.g.
        // categoryTypeId 3 is stored as 3L. No null branch is needed because the field cannot be
        // null.
        statement.bindLong(3, entity.categoryTypeId.toLong())
        // The list of subcategory ids is serialised to one text value by the shared converter.
        // Whatever form fromListInt produces is exactly what toListInt must parse on read.
        val _tmp: String? =
            __searchEntityConverter().fromListInt(entity.subcategoryTypesId)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        // The converter's result goes straight to bindText, which takes no null, so offerType
        // always receives text. The readers then parse it back with toTransactionType and do not
        // check for NULL.
        statement.bindText(5, __searchEntityConverter().fromTransactionType(entity.offerType))
        // purchaseTypeId is non-null and is stored as a plain integer. On read it is narrowed back
        // to Int.
        statement.bindLong(6, entity.purchaseTypeId.toLong())
        // Free-text search input is stored as given. A null text leaves the column NULL, so an
        // empty query and an absent one stay distinguishable as long as the caller passes null for
        // absent.
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpText)
        }
        // locations is already a String on the entity, so no converter runs. The text is stored
        // unchanged.
        val _tmpLocations: String? = entity.locations
        if (_tmpLocations == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpLocations)
        }
        // Each price bound is written on its own, so either end of the range may be NULL. The
        // readers return such a bound as null, not as 0.
        val _tmpPriceFrom: Int? = entity.priceFrom
        if (_tmpPriceFrom == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpPriceFrom.toLong())
        }
        // Upper price bound; the same null-to-NULL rule applies as for priceFrom.
        val _tmpPriceTo: Int? = entity.priceTo
        if (_tmpPriceTo == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpPriceTo.toLong())
        }
        // The surface, room and bathroom ranges below follow the same nullable Int pattern as the
        // price range, each end bound independently.
        val _tmpSurfaceFrom: Int? = entity.surfaceFrom
        if (_tmpSurfaceFrom == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpSurfaceFrom.toLong())
        }
        val _tmpSurfaceTo: Int? = entity.surfaceTo
        if (_tmpSurfaceTo == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpSurfaceTo.toLong())
        }
        val _tmpRoomsFrom: Int? = entity.roomsFrom
        if (_tmpRoomsFrom == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpRoomsFrom.toLong())
        }
        val _tmpRoomsTo: Int? = entity.roomsTo
        if (_tmpRoomsTo == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpRoomsTo.toLong())
        }
        val _tmpBathroomsFrom: Int? = entity.bathroomsFrom
        if (_tmpBathroomsFrom == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpBathroomsFrom.toLong())
        }
        val _tmpBathroomsTo: Int? = entity.bathroomsTo
        if (_tmpBathroomsTo == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpBathroomsTo.toLong())
        }
        // Coordinates are non-null Doubles and are bound on every insert, so a search without a
        // map position still stores whatever numbers the entity carries.
        statement.bindDouble(17, entity.longitude)
        statement.bindDouble(18, entity.latitude)
        // page and pageSize are non-null Ints stored as integers. They record the paging of the
        // saved search and are unrelated to the LIMIT in getAllSorted(pageSize).
        statement.bindLong(19, entity.page.toLong())
        statement.bindLong(20, entity.pageSize.toLong())
        // Conservation states are serialised to text by their own converter method. A null result
        // leaves the column NULL.
        val _tmp_1: String? =
            __searchEntityConverter().fromConservationStates(entity.conservationStates)
        if (_tmp_1 == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmp_1)
        }
        // The entity field extrasListId is written to the column named extras. Any rename must
        // change both the column list in createQuery and the name looked up in the readers.
        val _tmp_2: String? =
            __searchEntityConverter().fromListInt(entity.extrasListId)
        if (_tmp_2 == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmp_2)
        }
        // Periodicity is nullable on the way out. The readers map a NULL column back to null
        // through toPaymentPeriodicity.
        val _tmp_3: String? = __searchEntityConverter().fromPaymentPeriodicity(entity.periodicity)
        if (_tmp_3 == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmp_3)
        }
        // A nullable Boolean becomes 1, 0 or NULL: true gives 1, false gives 0 and null gives
        // NULL. The readers turn any non-zero value back into true, so this mapping must stay in
        // step with theirs.
        val _tmp_4: Boolean? = entity.isLastSearch
        val _tmp_5: Int? = if (_tmp_4 == null) null else if (_tmp_4) 1 else 0
        if (_tmp_5 == null) {
          statement.bindNull(24)
        } else {
          statement.bindLong(24, _tmp_5.toLong())
        }
        // suggestText is non-null and is bound without a null branch. The readers rely on this and
        // read it without an isNull check.
        statement.bindText(25, entity.suggestText)
        // isRadial uses the same three-way Boolean encoding as isLastSearch.
        val _tmp_6: Boolean? = entity.isRadial
        val _tmp_7: Int? = if (_tmp_6 == null) null else if (_tmp_6) 1 else 0
        if (_tmp_7 == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmp_7.toLong())
        }
        // sort is a non-null Int stored as an integer.
        statement.bindLong(27, entity.sort.toLong())
        // radius is nullable; NULL means the entity carried no radius.
        val _tmpRadius: Int? = entity.radius
        if (_tmpRadius == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmpRadius.toLong())
        }
        // A Float zoom is widened to Double for bindDouble. Float to Double to Float is exact, so
        // e.g. 1.1f is stored as 1.100000023841858 and reads back as 1.1f.
        val _tmpZoom: Float? = entity.zoom
        if (_tmpZoom == null) {
          statement.bindNull(29)
        } else {
          statement.bindDouble(29, _tmpZoom.toDouble())
        }
        // The polygon text is stored as given, with no parsing at this layer.
        val _tmpPolygon: String? = entity.polygon
        if (_tmpPolygon == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, _tmpPolygon)
        }
        // The bounding box text is stored verbatim, like polygon.
        val _tmpMapBoundingBox: String? = entity.mapBoundingBox
        if (_tmpMapBoundingBox == null) {
          statement.bindNull(31)
        } else {
          statement.bindText(31, _tmpMapBoundingBox)
        }
        // isDisableClustering uses the same 1, 0 or NULL encoding as the other nullable Booleans.
        val _tmp_8: Boolean? = entity.isDisableClustering
        val _tmp_9: Int? = if (_tmp_8 == null) null else if (_tmp_8) 1 else 0
        if (_tmp_9 == null) {
          statement.bindNull(32)
        } else {
          statement.bindLong(32, _tmp_9.toLong())
        }
        // userId is nullable text. A NULL here means the entity had no user attached.
        val _tmpUserId: String? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(33)
        } else {
          statement.bindText(33, _tmpUserId)
        }
        // zipCode is stored as text rather than as a number, so any leading zeros survive the
        // round trip.
        val _tmpZipCode: String? = entity.zipCode
        if (_tmpZipCode == null) {
          statement.bindNull(34)
        } else {
          statement.bindText(34, _tmpZipCode)
        }
        // Both location levels are nullable Ints bound independently of each other.
        val _tmpLocationLevel: Int? = entity.locationLevel
        if (_tmpLocationLevel == null) {
          statement.bindNull(35)
        } else {
          statement.bindLong(35, _tmpLocationLevel.toLong())
        }
        val _tmpNextLocationLevel: Int? = entity.nextLocationLevel
        if (_tmpNextLocationLevel == null) {
          statement.bindNull(36)
        } else {
          statement.bindLong(36, _tmpNextLocationLevel.toLong())
        }
        // publicationDate is an Int on the entity, not a Date, so it bypasses DateConverter and is
        // stored as a plain integer.
        val _tmpPublicationDate: Int? = entity.publicationDate
        if (_tmpPublicationDate == null) {
          statement.bindNull(37)
        } else {
          statement.bindLong(37, _tmpPublicationDate.toLong())
        }
        // customAdOptionsId is written to the column customAdOptions using the same list-of-Int
        // serialisation as subcategories.
        val _tmp_10: String? =
            __searchEntityConverter().fromListInt(entity.customAdOptionsId)
        if (_tmp_10 == null) {
          statement.bindNull(38)
        } else {
          statement.bindText(38, _tmp_10)
        }
        // floorTypes also goes through fromListInt. All four Int-list fields therefore share one
        // text format.
        val _tmp_11: String? = __searchEntityConverter().fromListInt(entity.floorTypes)
        if (_tmp_11 == null) {
          statement.bindNull(39)
        } else {
          statement.bindText(39, _tmp_11)
        }
        // isCommutingSearch is another nullable Boolean encoded as 1, 0 or NULL.
        val _tmp_12: Boolean? = entity.isCommutingSearch
        val _tmp_13: Int? = if (_tmp_12 == null) null else if (_tmp_12) 1 else 0
        if (_tmp_13 == null) {
          statement.bindNull(40)
        } else {
          statement.bindLong(40, _tmp_13.toLong())
        }
        // The transport method is stored as free text. No converter checks its value.
        val _tmpTransportMethodCommuting: String? = entity.transportMethodCommuting
        if (_tmpTransportMethodCommuting == null) {
          statement.bindNull(41)
        } else {
          statement.bindText(41, _tmpTransportMethodCommuting)
        }
        // timeCommuting is widened from Float to Double just like zoom, and reading it back is
        // exact in the same way.
        val _tmpTimeCommuting: Float? = entity.timeCommuting
        if (_tmpTimeCommuting == null) {
          statement.bindNull(42)
        } else {
          statement.bindDouble(42, _tmpTimeCommuting.toDouble())
        }
        // The three String-list fields go through fromListString rather than fromListInt. The
        // readers must use toListString to match.
        val _tmp_14: String? =
            __searchEntityConverter().fromListString(entity.orientations)
        if (_tmp_14 == null) {
          statement.bindNull(43)
        } else {
          statement.bindText(43, _tmp_14)
        }
        val _tmp_15: String? =
            __searchEntityConverter().fromListString(entity.occupancyStates)
        if (_tmp_15 == null) {
          statement.bindNull(44)
        } else {
          statement.bindText(44, _tmp_15)
        }
        // The entity field rentalDurationTypes is written to the column rentalDuration. The
        // readers look it up under that column name.
        val _tmp_16: String? =
            __searchEntityConverter().fromListString(entity.rentalDurationTypes)
        if (_tmp_16 == null) {
          statement.bindNull(45)
        } else {
          statement.bindText(45, _tmp_16)
        }
        // origin fills the last placeholder, number 46. A new column appended to createQuery would
        // take number 47.
        val _tmpOrigin: String? = entity.origin
        if (_tmpOrigin == null) {
          statement.bindNull(46)
        } else {
          statement.bindText(46, _tmpOrigin)
        }
      }
    }
  }

  /**
   * Inserts the whole list within one performSuspending call that asks for a writable connection
   * inside a transaction. If any bind or insert throws, the rows written so far in that call are
   * rolled back. An empty list writes nothing.
   */
  public override suspend fun saveAll(searchList: List<SearchEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchEntity.insert(_connection, searchList)
  }

  /**
   * The single-entity counterpart of saveAll, using the same adapter, the same INSERT OR REPLACE
   * rules and its own transaction.
   */
  public override suspend fun save(search: SearchEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchEntity.insert(_connection, search)
  }

  /**
   * Loads one search by id. Only the first row from step() is converted. When no row matches,
   * error() throws IllegalStateException, so callers that may pass a missing id must catch it.
   */
  public override suspend fun get(searchId: Long): SearchEntity {
    // The id is matched through a bound placeholder, not string concatenation, so the value never
    // becomes part of the SQL text.
    val _sql: String = "SELECT * FROM searchHistory WHERE id = ?"
    // The flags ask for a read-only connection with no transaction; a single SELECT needs none.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only placeholder takes index 1. _argIndex is never advanced because there is nothing
        // else to bind.
        _stmt.bindLong(_argIndex, searchId)
        // Indices are resolved by name because SELECT * returns columns in table order.
        // getColumnIndexOrThrow fails before any row is read if a column has been renamed or
        // dropped. Several entity fields come from columns with different names; e.g.
        // categoryTypeId is read from categoryType.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creationDate")
        val _columnIndexOfCategoryTypeId: Int = getColumnIndexOrThrow(_stmt, "categoryType")
        val _columnIndexOfSubcategoryTypesId: Int = getColumnIndexOrThrow(_stmt,
            "subcategoryTypes")
        val _columnIndexOfOfferType: Int = getColumnIndexOrThrow(_stmt, "offerType")
        val _columnIndexOfPurchaseTypeId: Int = getColumnIndexOrThrow(_stmt, "purchaseType")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfLocations: Int = getColumnIndexOrThrow(_stmt, "locations")
        val _columnIndexOfPriceFrom: Int = getColumnIndexOrThrow(_stmt, "priceFrom")
        val _columnIndexOfPriceTo: Int = getColumnIndexOrThrow(_stmt, "priceTo")
        val _columnIndexOfSurfaceFrom: Int = getColumnIndexOrThrow(_stmt, "surfaceFrom")
        val _columnIndexOfSurfaceTo: Int = getColumnIndexOrThrow(_stmt, "surfaceTo")
        val _columnIndexOfRoomsFrom: Int = getColumnIndexOrThrow(_stmt, "roomsFrom")
        val _columnIndexOfRoomsTo: Int = getColumnIndexOrThrow(_stmt, "roomsTo")
        val _columnIndexOfBathroomsFrom: Int = getColumnIndexOrThrow(_stmt, "bathroomsFrom")
        val _columnIndexOfBathroomsTo: Int = getColumnIndexOrThrow(_stmt, "bathroomsTo")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfPage: Int = getColumnIndexOrThrow(_stmt, "page")
        val _columnIndexOfPageSize: Int = getColumnIndexOrThrow(_stmt, "pageSize")
        val _columnIndexOfConservationStates: Int = getColumnIndexOrThrow(_stmt,
            "conservationStates")
        // Maps the column extras onto the entity field extrasListId, the reverse of the write
        // side.
        val _columnIndexOfExtrasListId: Int = getColumnIndexOrThrow(_stmt, "extras")
        val _columnIndexOfPeriodicity: Int = getColumnIndexOrThrow(_stmt, "periodicity")
        val _columnIndexOfIsLastSearch: Int = getColumnIndexOrThrow(_stmt, "isLastSearch")
        val _columnIndexOfSuggestText: Int = getColumnIndexOrThrow(_stmt, "suggestText")
        val _columnIndexOfIsRadial: Int = getColumnIndexOrThrow(_stmt, "isRadial")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfRadius: Int = getColumnIndexOrThrow(_stmt, "radius")
        val _columnIndexOfZoom: Int = getColumnIndexOrThrow(_stmt, "zoom")
        val _columnIndexOfPolygon: Int = getColumnIndexOrThrow(_stmt, "polygon")
        val _columnIndexOfMapBoundingBox: Int = getColumnIndexOrThrow(_stmt, "mapBoundingBox")
        val _columnIndexOfIsDisableClustering: Int = getColumnIndexOrThrow(_stmt,
            "isDisableClustering")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfZipCode: Int = getColumnIndexOrThrow(_stmt, "zipCode")
        val _columnIndexOfLocationLevel: Int = getColumnIndexOrThrow(_stmt, "locationLevel")
        val _columnIndexOfNextLocationLevel: Int = getColumnIndexOrThrow(_stmt, "nextLocationLevel")
        val _columnIndexOfPublicationDate: Int = getColumnIndexOrThrow(_stmt, "publicationDate")
        val _columnIndexOfCustomAdOptions: Int = getColumnIndexOrThrow(_stmt, "customAdOptions")
        val _columnIndexOfFloorTypes: Int = getColumnIndexOrThrow(_stmt, "floorTypes")
        val _columnIndexOfIsCommutingSearch: Int = getColumnIndexOrThrow(_stmt, "isCommutingSearch")
        val _columnIndexOfTransportMethodCommuting: Int = getColumnIndexOrThrow(_stmt,
            "transportMethodCommuting")
        val _columnIndexOfTimeCommuting: Int = getColumnIndexOrThrow(_stmt, "timeCommuting")
        val _columnIndexOfOrientations: Int = getColumnIndexOrThrow(_stmt, "orientations")
        val _columnIndexOfOccupancyStates: Int = getColumnIndexOrThrow(_stmt, "occupancyStates")
        // Maps the column rentalDuration onto the field rentalDurationTypes.
        val _columnIndexOfRentalDurationTypes: Int = getColumnIndexOrThrow(_stmt, "rentalDuration")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "origin")
        val _result: SearchEntity
        // step() returns false when no row matched the id, which leads to the throwing branch
        // below.
        if (_stmt.step()) {
          val _tmpId: Long
          // id is non-null on the entity and is read without an isNull check.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreationDate: Date?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreationDate)
          }
          // The nullable timestamp is handed to DateConverter even when the column is NULL; a NULL
          // creationDate stays null.
          _tmpCreationDate = __dateConverter.fromTimestamp(_tmp)
          val _tmpCategoryTypeId: Int
          // The value is stored as 64 bits and narrowed with toInt, which keeps only the low 32
          // bits; e.g. 4294967299 would read back as 3. Values written from an Int always fit.
          _tmpCategoryTypeId = _stmt.getLong(_columnIndexOfCategoryTypeId).toInt()
          val _tmpSubcategoryTypesId: List<Int>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSubcategoryTypesId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSubcategoryTypesId)
          }
          // The converter receives null for a NULL column and returns null for an unset filter.
          _tmpSubcategoryTypesId = __searchEntityConverter().toListInt(_tmp_1)
          val _tmpOfferType: TransactionType
          val _tmp_2: String
          // offerType has no isNull check because the field is non-null. This depends on the
          // insert always binding text for it.
          _tmp_2 = _stmt.getText(_columnIndexOfOfferType)
          _tmpOfferType = __searchEntityConverter().toTransactionType(_tmp_2)
          val _tmpPurchaseTypeId: Int
          // purchaseType is narrowed from Long to Int, the same way as categoryType.
          _tmpPurchaseTypeId = _stmt.getLong(_columnIndexOfPurchaseTypeId).toInt()
          // Nullable text columns check isNull first. The insert's NULL then comes back as null
          // rather than being read as text.
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpLocations: String?
          if (_stmt.isNull(_columnIndexOfLocations)) {
            _tmpLocations = null
          } else {
            _tmpLocations = _stmt.getText(_columnIndexOfLocations)
          }
          // Each range bound checks isNull before getLong, so an unset bound comes back as null
          // and is not mistaken for a number.
          val _tmpPriceFrom: Int?
          if (_stmt.isNull(_columnIndexOfPriceFrom)) {
            _tmpPriceFrom = null
          } else {
            _tmpPriceFrom = _stmt.getLong(_columnIndexOfPriceFrom).toInt()
          }
          val _tmpPriceTo: Int?
          if (_stmt.isNull(_columnIndexOfPriceTo)) {
            _tmpPriceTo = null
          } else {
            _tmpPriceTo = _stmt.getLong(_columnIndexOfPriceTo).toInt()
          }
          val _tmpSurfaceFrom: Int?
          if (_stmt.isNull(_columnIndexOfSurfaceFrom)) {
            _tmpSurfaceFrom = null
          } else {
            _tmpSurfaceFrom = _stmt.getLong(_columnIndexOfSurfaceFrom).toInt()
          }
          val _tmpSurfaceTo: Int?
          if (_stmt.isNull(_columnIndexOfSurfaceTo)) {
            _tmpSurfaceTo = null
          } else {
            _tmpSurfaceTo = _stmt.getLong(_columnIndexOfSurfaceTo).toInt()
          }
          val _tmpRoomsFrom: Int?
          if (_stmt.isNull(_columnIndexOfRoomsFrom)) {
            _tmpRoomsFrom = null
          } else {
            _tmpRoomsFrom = _stmt.getLong(_columnIndexOfRoomsFrom).toInt()
          }
          val _tmpRoomsTo: Int?
          if (_stmt.isNull(_columnIndexOfRoomsTo)) {
            _tmpRoomsTo = null
          } else {
            _tmpRoomsTo = _stmt.getLong(_columnIndexOfRoomsTo).toInt()
          }
          val _tmpBathroomsFrom: Int?
          if (_stmt.isNull(_columnIndexOfBathroomsFrom)) {
            _tmpBathroomsFrom = null
          } else {
            _tmpBathroomsFrom = _stmt.getLong(_columnIndexOfBathroomsFrom).toInt()
          }
          val _tmpBathroomsTo: Int?
          if (_stmt.isNull(_columnIndexOfBathroomsTo)) {
            _tmpBathroomsTo = null
          } else {
            _tmpBathroomsTo = _stmt.getLong(_columnIndexOfBathroomsTo).toInt()
          }
          // Coordinates are read without a NULL check, matching the unconditional bindDouble on
          // write.
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpPage: Int
          // page and pageSize are read straight back from their columns. Neither affects this
          // query's result size.
          _tmpPage = _stmt.getLong(_columnIndexOfPage).toInt()
          val _tmpPageSize: Int
          _tmpPageSize = _stmt.getLong(_columnIndexOfPageSize).toInt()
          val _tmpConservationStates: List<ConservationStates>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfConservationStates)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfConservationStates)
          }
          // A NULL column reaches the converter as null. Whatever the converter returns for null
          // becomes the entity's value.
          _tmpConservationStates = __searchEntityConverter().toConservationStates(_tmp_3)
          val _tmpExtrasListId: List<Int>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfExtrasListId)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfExtrasListId)
          }
          // extras is decoded with the same toListInt used for subcategories, so all Int-list
          // columns share one format.
          _tmpExtrasListId = __searchEntityConverter().toListInt(_tmp_4)
          val _tmpPeriodicity: PaymentPeriodicity?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfPeriodicity)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfPeriodicity)
          }
          // Periodicity follows the same null-through-converter path as conservationStates.
          _tmpPeriodicity = __searchEntityConverter().toPaymentPeriodicity(_tmp_5)
          val _tmpIsLastSearch: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfIsLastSearch)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfIsLastSearch).toInt()
          }
          // Any non-zero integer reads as true: 1 gives true, 2 gives true, 0 gives false, and
          // NULL gives null.
          _tmpIsLastSearch = _tmp_6?.let { it != 0 }
          val _tmpSuggestText: String
          // suggestText is non-null and is read directly, matching the unconditional bindText on
          // write.
          _tmpSuggestText = _stmt.getText(_columnIndexOfSuggestText)
          val _tmpIsRadial: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfIsRadial)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfIsRadial).toInt()
          }
          // isRadial is decoded with the same non-zero test as isLastSearch.
          _tmpIsRadial = _tmp_7?.let { it != 0 }
          val _tmpSort: Int
          // sort is non-null and is narrowed from Long to Int.
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          val _tmpRadius: Int?
          if (_stmt.isNull(_columnIndexOfRadius)) {
            _tmpRadius = null
          } else {
            // radius comes back as null whenever it was never set, never as 0.
            _tmpRadius = _stmt.getLong(_columnIndexOfRadius).toInt()
          }
          val _tmpZoom: Float?
          if (_stmt.isNull(_columnIndexOfZoom)) {
            _tmpZoom = null
          } else {
            // Narrows the stored Double back to Float. This is exact for any value that began as a
            // Float.
            _tmpZoom = _stmt.getDouble(_columnIndexOfZoom).toFloat()
          }
          val _tmpPolygon: String?
          if (_stmt.isNull(_columnIndexOfPolygon)) {
            _tmpPolygon = null
          } else {
            _tmpPolygon = _stmt.getText(_columnIndexOfPolygon)
          }
          val _tmpMapBoundingBox: String?
          if (_stmt.isNull(_columnIndexOfMapBoundingBox)) {
            _tmpMapBoundingBox = null
          } else {
            _tmpMapBoundingBox = _stmt.getText(_columnIndexOfMapBoundingBox)
          }
          val _tmpIsDisableClustering: Boolean?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfIsDisableClustering)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfIsDisableClustering).toInt()
          }
          // isDisableClustering is decoded with the same non-zero test.
          _tmpIsDisableClustering = _tmp_8?.let { it != 0 }
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpZipCode: String?
          if (_stmt.isNull(_columnIndexOfZipCode)) {
            _tmpZipCode = null
          } else {
            _tmpZipCode = _stmt.getText(_columnIndexOfZipCode)
          }
          val _tmpLocationLevel: Int?
          if (_stmt.isNull(_columnIndexOfLocationLevel)) {
            _tmpLocationLevel = null
          } else {
            _tmpLocationLevel = _stmt.getLong(_columnIndexOfLocationLevel).toInt()
          }
          val _tmpNextLocationLevel: Int?
          if (_stmt.isNull(_columnIndexOfNextLocationLevel)) {
            _tmpNextLocationLevel = null
          } else {
            _tmpNextLocationLevel = _stmt.getLong(_columnIndexOfNextLocationLevel).toInt()
          }
          val _tmpPublicationDate: Int?
          if (_stmt.isNull(_columnIndexOfPublicationDate)) {
            _tmpPublicationDate = null
          } else {
            // publicationDate is read as a plain Int and never goes through DateConverter.
            _tmpPublicationDate = _stmt.getLong(_columnIndexOfPublicationDate).toInt()
          }
          val _tmpCustomAdOptionsId: List<Int>?
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfCustomAdOptions)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfCustomAdOptions)
          }
          // The customAdOptions column becomes customAdOptionsId through toListInt.
          _tmpCustomAdOptionsId = __searchEntityConverter().toListInt(_tmp_9)
          val _tmpFloorTypes: List<Int>?
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfFloorTypes)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfFloorTypes)
          }
          // floorTypes uses the same decoder as the other Int lists.
          _tmpFloorTypes = __searchEntityConverter().toListInt(_tmp_10)
          val _tmpIsCommutingSearch: Boolean?
          val _tmp_11: Int?
          if (_stmt.isNull(_columnIndexOfIsCommutingSearch)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfIsCommutingSearch).toInt()
          }
          // isCommutingSearch is decoded with the same non-zero test as the other nullable
          // Booleans.
          _tmpIsCommutingSearch = _tmp_11?.let { it != 0 }
          val _tmpTransportMethodCommuting: String?
          if (_stmt.isNull(_columnIndexOfTransportMethodCommuting)) {
            _tmpTransportMethodCommuting = null
          } else {
            _tmpTransportMethodCommuting = _stmt.getText(_columnIndexOfTransportMethodCommuting)
          }
          val _tmpTimeCommuting: Float?
          if (_stmt.isNull(_columnIndexOfTimeCommuting)) {
            _tmpTimeCommuting = null
          } else {
            // timeCommuting is narrowed back to Float, exact for values first written from a
            // Float.
            _tmpTimeCommuting = _stmt.getDouble(_columnIndexOfTimeCommuting).toFloat()
          }
          val _tmpOrientations: List<String>?
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfOrientations)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfOrientations)
          }
          // The String-list columns are decoded with toListString, mirroring fromListString on
          // write.
          _tmpOrientations = __searchEntityConverter().toListString(_tmp_12)
          val _tmpOccupancyStates: List<String>?
          val _tmp_13: String?
          if (_stmt.isNull(_columnIndexOfOccupancyStates)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfOccupancyStates)
          }
          _tmpOccupancyStates = __searchEntityConverter().toListString(_tmp_13)
          val _tmpRentalDurationTypes: List<String>?
          val _tmp_14: String?
          if (_stmt.isNull(_columnIndexOfRentalDurationTypes)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getText(_columnIndexOfRentalDurationTypes)
          }
          // The rentalDuration column fills rentalDurationTypes.
          _tmpRentalDurationTypes = __searchEntityConverter().toListString(_tmp_14)
          val _tmpOrigin: String?
          if (_stmt.isNull(_columnIndexOfOrigin)) {
            _tmpOrigin = null
          } else {
            _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
          }
          // The arguments are positional and must follow SearchEntity's constructor order exactly.
          // Adjacent fields of the same type, such as priceFrom and priceTo, would still compile
          // if swapped but would land in the wrong field.
          _result = SearchEntity(_tmpId,_tmpCreationDate,_tmpCategoryTypeId,_tmpSubcategoryTypesId,_tmpOfferType,_tmpPurchaseTypeId,_tmpText,_tmpLocations,_tmpPriceFrom,_tmpPriceTo,_tmpSurfaceFrom,_tmpSurfaceTo,_tmpRoomsFrom,_tmpRoomsTo,_tmpBathroomsFrom,_tmpBathroomsTo,_tmpLongitude,_tmpLatitude,_tmpPage,_tmpPageSize,_tmpConservationStates,_tmpExtrasListId,_tmpPeriodicity,_tmpIsLastSearch,_tmpSuggestText,_tmpIsRadial,_tmpSort,_tmpRadius,_tmpZoom,_tmpPolygon,_tmpMapBoundingBox,_tmpIsDisableClustering,_tmpUserId,_tmpZipCode,_tmpLocationLevel,_tmpNextLocationLevel,_tmpPublicationDate,_tmpCustomAdOptionsId,_tmpFloorTypes,_tmpIsCommutingSearch,_tmpTransportMethodCommuting,_tmpTimeCommuting,_tmpOrientations,_tmpOccupancyStates,_tmpRentalDurationTypes,_tmpOrigin)
        } else {
          // Raised through error(), so the exception type is IllegalStateException.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.zalsafen.lantevex.searchhistory.`data`.datasource.room.entity.SearchEntity>.")
        }
        // The built entity is the block's value and so becomes the result of performSuspending.
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup, a converter or the
        // empty-result error throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every saved search ordered by creationDate, newest first. SQLite sorts NULL below any
   * value, so rows without a creationDate come last under DESC. Rows sharing a timestamp have no
   * fixed order among themselves. An empty table yields an empty list, not an error.
   */
  public override suspend fun getAllSorted(): List<SearchEntity> {
    // There is no LIMIT, so the whole table is loaded into memory in one call.
    val _sql: String = "SELECT * FROM searchHistory ORDER BY creationDate DESC"
    // Runs as a read-only operation without a transaction, the same as get.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indices are resolved once, before the loop, and reused for every row. A missing
        // column therefore fails even when the table is empty.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creationDate")
        val _columnIndexOfCategoryTypeId: Int = getColumnIndexOrThrow(_stmt, "categoryType")
        val _columnIndexOfSubcategoryTypesId: Int = getColumnIndexOrThrow(_stmt,
            "subcategoryTypes")
        val _columnIndexOfOfferType: Int = getColumnIndexOrThrow(_stmt, "offerType")
        val _columnIndexOfPurchaseTypeId: Int = getColumnIndexOrThrow(_stmt, "purchaseType")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfLocations: Int = getColumnIndexOrThrow(_stmt, "locations")
        val _columnIndexOfPriceFrom: Int = getColumnIndexOrThrow(_stmt, "priceFrom")
        val _columnIndexOfPriceTo: Int = getColumnIndexOrThrow(_stmt, "priceTo")
        val _columnIndexOfSurfaceFrom: Int = getColumnIndexOrThrow(_stmt, "surfaceFrom")
        val _columnIndexOfSurfaceTo: Int = getColumnIndexOrThrow(_stmt, "surfaceTo")
        val _columnIndexOfRoomsFrom: Int = getColumnIndexOrThrow(_stmt, "roomsFrom")
        val _columnIndexOfRoomsTo: Int = getColumnIndexOrThrow(_stmt, "roomsTo")
        val _columnIndexOfBathroomsFrom: Int = getColumnIndexOrThrow(_stmt, "bathroomsFrom")
        val _columnIndexOfBathroomsTo: Int = getColumnIndexOrThrow(_stmt, "bathroomsTo")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfPage: Int = getColumnIndexOrThrow(_stmt, "page")
        val _columnIndexOfPageSize: Int = getColumnIndexOrThrow(_stmt, "pageSize")
        val _columnIndexOfConservationStates: Int = getColumnIndexOrThrow(_stmt,
            "conservationStates")
        val _columnIndexOfExtrasListId: Int = getColumnIndexOrThrow(_stmt, "extras")
        val _columnIndexOfPeriodicity: Int = getColumnIndexOrThrow(_stmt, "periodicity")
        val _columnIndexOfIsLastSearch: Int = getColumnIndexOrThrow(_stmt, "isLastSearch")
        val _columnIndexOfSuggestText: Int = getColumnIndexOrThrow(_stmt, "suggestText")
        val _columnIndexOfIsRadial: Int = getColumnIndexOrThrow(_stmt, "isRadial")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfRadius: Int = getColumnIndexOrThrow(_stmt, "radius")
        val _columnIndexOfZoom: Int = getColumnIndexOrThrow(_stmt, "zoom")
        val _columnIndexOfPolygon: Int = getColumnIndexOrThrow(_stmt, "polygon")
        val _columnIndexOfMapBoundingBox: Int = getColumnIndexOrThrow(_stmt, "mapBoundingBox")
        val _columnIndexOfIsDisableClustering: Int = getColumnIndexOrThrow(_stmt,
            "isDisableClustering")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfZipCode: Int = getColumnIndexOrThrow(_stmt, "zipCode")
        val _columnIndexOfLocationLevel: Int = getColumnIndexOrThrow(_stmt, "locationLevel")
        val _columnIndexOfNextLocationLevel: Int = getColumnIndexOrThrow(_stmt, "nextLocationLevel")
        val _columnIndexOfPublicationDate: Int = getColumnIndexOrThrow(_stmt, "publicationDate")
        val _columnIndexOfCustomAdOptions: Int = getColumnIndexOrThrow(_stmt, "customAdOptions")
        val _columnIndexOfFloorTypes: Int = getColumnIndexOrThrow(_stmt, "floorTypes")
        val _columnIndexOfIsCommutingSearch: Int = getColumnIndexOrThrow(_stmt, "isCommutingSearch")
        val _columnIndexOfTransportMethodCommuting: Int = getColumnIndexOrThrow(_stmt,
            "transportMethodCommuting")
        val _columnIndexOfTimeCommuting: Int = getColumnIndexOrThrow(_stmt, "timeCommuting")
        val _columnIndexOfOrientations: Int = getColumnIndexOrThrow(_stmt, "orientations")
        val _columnIndexOfOccupancyStates: Int = getColumnIndexOrThrow(_stmt, "occupancyStates")
        val _columnIndexOfRentalDurationTypes: Int = getColumnIndexOrThrow(_stmt, "rentalDuration")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "origin")
        // Rows are appended in the order the query returns them, so the list keeps the DESC
        // ordering.
        val _result: MutableList<SearchEntity> = mutableListOf()
        // Each step() moves to the next row, and the loop ends when it returns false after the
        // last row.
        while (_stmt.step()) {
          val _item: SearchEntity
          val _tmpId: Long
          // Every column below is decoded exactly as in get. Any change to one reader must be made
          // in all three.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreationDate: Date?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreationDate)
          }
          // A NULL creationDate yields a null Date. The SQL ordering has already placed such rows
          // at the end.
          _tmpCreationDate = __dateConverter.fromTimestamp(_tmp)
          val _tmpCategoryTypeId: Int
          // categoryType is narrowed from Long to Int as in get.
          _tmpCategoryTypeId = _stmt.getLong(_columnIndexOfCategoryTypeId).toInt()
          val _tmpSubcategoryTypesId: List<Int>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSubcategoryTypesId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSubcategoryTypesId)
          }
          _tmpSubcategoryTypesId = __searchEntityConverter().toListInt(_tmp_1)
          val _tmpOfferType: TransactionType
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfOfferType)
          // offerType is parsed without a NULL check because the insert always writes text for it.
          _tmpOfferType = __searchEntityConverter().toTransactionType(_tmp_2)
          val _tmpPurchaseTypeId: Int
          _tmpPurchaseTypeId = _stmt.getLong(_columnIndexOfPurchaseTypeId).toInt()
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpLocations: String?
          if (_stmt.isNull(_columnIndexOfLocations)) {
            _tmpLocations = null
          } else {
            _tmpLocations = _stmt.getText(_columnIndexOfLocations)
          }
          val _tmpPriceFrom: Int?
          if (_stmt.isNull(_columnIndexOfPriceFrom)) {
            _tmpPriceFrom = null
          } else {
            // The nullable range bounds keep the isNull-first pattern, so unset bounds come back
            // as null.
            _tmpPriceFrom = _stmt.getLong(_columnIndexOfPriceFrom).toInt()
          }
          val _tmpPriceTo: Int?
          if (_stmt.isNull(_columnIndexOfPriceTo)) {
            _tmpPriceTo = null
          } else {
            _tmpPriceTo = _stmt.getLong(_columnIndexOfPriceTo).toInt()
          }
          val _tmpSurfaceFrom: Int?
          if (_stmt.isNull(_columnIndexOfSurfaceFrom)) {
            _tmpSurfaceFrom = null
          } else {
            _tmpSurfaceFrom = _stmt.getLong(_columnIndexOfSurfaceFrom).toInt()
          }
          val _tmpSurfaceTo: Int?
          if (_stmt.isNull(_columnIndexOfSurfaceTo)) {
            _tmpSurfaceTo = null
          } else {
            _tmpSurfaceTo = _stmt.getLong(_columnIndexOfSurfaceTo).toInt()
          }
          val _tmpRoomsFrom: Int?
          if (_stmt.isNull(_columnIndexOfRoomsFrom)) {
            _tmpRoomsFrom = null
          } else {
            _tmpRoomsFrom = _stmt.getLong(_columnIndexOfRoomsFrom).toInt()
          }
          val _tmpRoomsTo: Int?
          if (_stmt.isNull(_columnIndexOfRoomsTo)) {
            _tmpRoomsTo = null
          } else {
            _tmpRoomsTo = _stmt.getLong(_columnIndexOfRoomsTo).toInt()
          }
          val _tmpBathroomsFrom: Int?
          if (_stmt.isNull(_columnIndexOfBathroomsFrom)) {
            _tmpBathroomsFrom = null
          } else {
            _tmpBathroomsFrom = _stmt.getLong(_columnIndexOfBathroomsFrom).toInt()
          }
          val _tmpBathroomsTo: Int?
          if (_stmt.isNull(_columnIndexOfBathroomsTo)) {
            _tmpBathroomsTo = null
          } else {
            _tmpBathroomsTo = _stmt.getLong(_columnIndexOfBathroomsTo).toInt()
          }
          val _tmpLongitude: Double
          // Coordinates are read unconditionally, the same as on write.
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpPage: Int
          _tmpPage = _stmt.getLong(_columnIndexOfPage).toInt()
          val _tmpPageSize: Int
          _tmpPageSize = _stmt.getLong(_columnIndexOfPageSize).toInt()
          val _tmpConservationStates: List<ConservationStates>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfConservationStates)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfConservationStates)
          }
          // A NULL conservationStates column reaches the converter as null.
          _tmpConservationStates = __searchEntityConverter().toConservationStates(_tmp_3)
          val _tmpExtrasListId: List<Int>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfExtrasListId)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfExtrasListId)
          }
          // The extras column fills extrasListId.
          _tmpExtrasListId = __searchEntityConverter().toListInt(_tmp_4)
          val _tmpPeriodicity: PaymentPeriodicity?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfPeriodicity)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfPeriodicity)
          }
          _tmpPeriodicity = __searchEntityConverter().toPaymentPeriodicity(_tmp_5)
          val _tmpIsLastSearch: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfIsLastSearch)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfIsLastSearch).toInt()
          }
          // Non-zero means true, zero means false, NULL means null.
          _tmpIsLastSearch = _tmp_6?.let { it != 0 }
          val _tmpSuggestText: String
          // suggestText is read without a NULL check, matching its non-null field.
          _tmpSuggestText = _stmt.getText(_columnIndexOfSuggestText)
          val _tmpIsRadial: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfIsRadial)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfIsRadial).toInt()
          }
          // isRadial is decoded with the same non-zero test.
          _tmpIsRadial = _tmp_7?.let { it != 0 }
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          val _tmpRadius: Int?
          if (_stmt.isNull(_columnIndexOfRadius)) {
            _tmpRadius = null
          } else {
            _tmpRadius = _stmt.getLong(_columnIndexOfRadius).toInt()
          }
          val _tmpZoom: Float?
          if (_stmt.isNull(_columnIndexOfZoom)) {
            _tmpZoom = null
          } else {
            // zoom is narrowed back to Float, exact for values written from a Float.
            _tmpZoom = _stmt.getDouble(_columnIndexOfZoom).toFloat()
          }
          val _tmpPolygon: String?
          if (_stmt.isNull(_columnIndexOfPolygon)) {
            _tmpPolygon = null
          } else {
            _tmpPolygon = _stmt.getText(_columnIndexOfPolygon)
          }
          val _tmpMapBoundingBox: String?
          if (_stmt.isNull(_columnIndexOfMapBoundingBox)) {
            _tmpMapBoundingBox = null
          } else {
            _tmpMapBoundingBox = _stmt.getText(_columnIndexOfMapBoundingBox)
          }
          val _tmpIsDisableClustering: Boolean?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfIsDisableClustering)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfIsDisableClustering).toInt()
          }
          // isDisableClustering is decoded with the same non-zero test.
          _tmpIsDisableClustering = _tmp_8?.let { it != 0 }
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpZipCode: String?
          if (_stmt.isNull(_columnIndexOfZipCode)) {
            _tmpZipCode = null
          } else {
            _tmpZipCode = _stmt.getText(_columnIndexOfZipCode)
          }
          val _tmpLocationLevel: Int?
          if (_stmt.isNull(_columnIndexOfLocationLevel)) {
            _tmpLocationLevel = null
          } else {
            _tmpLocationLevel = _stmt.getLong(_columnIndexOfLocationLevel).toInt()
          }
          val _tmpNextLocationLevel: Int?
          if (_stmt.isNull(_columnIndexOfNextLocationLevel)) {
            _tmpNextLocationLevel = null
          } else {
            _tmpNextLocationLevel = _stmt.getLong(_columnIndexOfNextLocationLevel).toInt()
          }
          val _tmpPublicationDate: Int?
          if (_stmt.isNull(_columnIndexOfPublicationDate)) {
            _tmpPublicationDate = null
          } else {
            // publicationDate stays an Int and is not a Date.
            _tmpPublicationDate = _stmt.getLong(_columnIndexOfPublicationDate).toInt()
          }
          val _tmpCustomAdOptionsId: List<Int>?
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfCustomAdOptions)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfCustomAdOptions)
          }
          // customAdOptions fills customAdOptionsId.
          _tmpCustomAdOptionsId = __searchEntityConverter().toListInt(_tmp_9)
          val _tmpFloorTypes: List<Int>?
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfFloorTypes)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfFloorTypes)
          }
          // floorTypes is decoded with toListInt like the other Int lists.
          _tmpFloorTypes = __searchEntityConverter().toListInt(_tmp_10)
          val _tmpIsCommutingSearch: Boolean?
          val _tmp_11: Int?
          if (_stmt.isNull(_columnIndexOfIsCommutingSearch)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfIsCommutingSearch).toInt()
          }
          // isCommutingSearch is decoded with the same non-zero test.
          _tmpIsCommutingSearch = _tmp_11?.let { it != 0 }
          val _tmpTransportMethodCommuting: String?
          if (_stmt.isNull(_columnIndexOfTransportMethodCommuting)) {
            _tmpTransportMethodCommuting = null
          } else {
            _tmpTransportMethodCommuting = _stmt.getText(_columnIndexOfTransportMethodCommuting)
          }
          val _tmpTimeCommuting: Float?
          if (_stmt.isNull(_columnIndexOfTimeCommuting)) {
            _tmpTimeCommuting = null
          } else {
            // timeCommuting is narrowed back to Float.
            _tmpTimeCommuting = _stmt.getDouble(_columnIndexOfTimeCommuting).toFloat()
          }
          val _tmpOrientations: List<String>?
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfOrientations)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfOrientations)
          }
          // The String lists are decoded with toListString.
          _tmpOrientations = __searchEntityConverter().toListString(_tmp_12)
          val _tmpOccupancyStates: List<String>?
          val _tmp_13: String?
          if (_stmt.isNull(_columnIndexOfOccupancyStates)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfOccupancyStates)
          }
          _tmpOccupancyStates = __searchEntityConverter().toListString(_tmp_13)
          val _tmpRentalDurationTypes: List<String>?
          val _tmp_14: String?
          if (_stmt.isNull(_columnIndexOfRentalDurationTypes)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getText(_columnIndexOfRentalDurationTypes)
          }
          // rentalDuration fills rentalDurationTypes.
          _tmpRentalDurationTypes = __searchEntityConverter().toListString(_tmp_14)
          val _tmpOrigin: String?
          if (_stmt.isNull(_columnIndexOfOrigin)) {
            _tmpOrigin = null
          } else {
            _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
          }
          // The constructor order must match SearchEntity's parameters, the same as in get.
          _item = SearchEntity(_tmpId,_tmpCreationDate,_tmpCategoryTypeId,_tmpSubcategoryTypesId,_tmpOfferType,_tmpPurchaseTypeId,_tmpText,_tmpLocations,_tmpPriceFrom,_tmpPriceTo,_tmpSurfaceFrom,_tmpSurfaceTo,_tmpRoomsFrom,_tmpRoomsTo,_tmpBathroomsFrom,_tmpBathroomsTo,_tmpLongitude,_tmpLatitude,_tmpPage,_tmpPageSize,_tmpConservationStates,_tmpExtrasListId,_tmpPeriodicity,_tmpIsLastSearch,_tmpSuggestText,_tmpIsRadial,_tmpSort,_tmpRadius,_tmpZoom,_tmpPolygon,_tmpMapBoundingBox,_tmpIsDisableClustering,_tmpUserId,_tmpZipCode,_tmpLocationLevel,_tmpNextLocationLevel,_tmpPublicationDate,_tmpCustomAdOptionsId,_tmpFloorTypes,_tmpIsCommutingSearch,_tmpTransportMethodCommuting,_tmpTimeCommuting,_tmpOrientations,_tmpOccupancyStates,_tmpRentalDurationTypes,_tmpOrigin)
          // Appending inside the loop keeps the query's newest-first order.
          _result.add(_item)
        }
        // The mutable list is returned as List<SearchEntity>. Callers can still cast it back and
        // modify it, but nothing else here holds a reference to it.
        _result
      } finally {
        // The statement is closed even if decoding one row throws, and any rows decoded before
        // that are discarded.
        _stmt.close()
      }
    }
  }

  /**
   * Same ordering as getAllSorted() but capped with LIMIT. pageSize is bound as given: 10 returns
   * at most the 10 newest rows, 0 returns none, and in SQLite a negative value lifts the cap and
   * returns every row.
   */
  public override suspend fun getAllSorted(pageSize: Int): List<SearchEntity> {
    // LIMIT is applied after ORDER BY, so the rows kept are the newest ones and not an arbitrary
    // subset.
    val _sql: String = "SELECT * FROM searchHistory ORDER BY creationDate DESC LIMIT ?"
    // Read-only and not in a transaction, the same as the other readers.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // pageSize is the query's only parameter. It is widened to Long to suit bindLong.
        _stmt.bindLong(_argIndex, pageSize.toLong())
        // Column indices are resolved once, before any row is read, exactly as in the unlimited
        // reader.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creationDate")
        val _columnIndexOfCategoryTypeId: Int = getColumnIndexOrThrow(_stmt, "categoryType")
        val _columnIndexOfSubcategoryTypesId: Int = getColumnIndexOrThrow(_stmt,
            "subcategoryTypes")
        val _columnIndexOfOfferType: Int = getColumnIndexOrThrow(_stmt, "offerType")
        val _columnIndexOfPurchaseTypeId: Int = getColumnIndexOrThrow(_stmt, "purchaseType")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfLocations: Int = getColumnIndexOrThrow(_stmt, "locations")
        val _columnIndexOfPriceFrom: Int = getColumnIndexOrThrow(_stmt, "priceFrom")
        val _columnIndexOfPriceTo: Int = getColumnIndexOrThrow(_stmt, "priceTo")
        val _columnIndexOfSurfaceFrom: Int = getColumnIndexOrThrow(_stmt, "surfaceFrom")
        val _columnIndexOfSurfaceTo: Int = getColumnIndexOrThrow(_stmt, "surfaceTo")
        val _columnIndexOfRoomsFrom: Int = getColumnIndexOrThrow(_stmt, "roomsFrom")
        val _columnIndexOfRoomsTo: Int = getColumnIndexOrThrow(_stmt, "roomsTo")
        val _columnIndexOfBathroomsFrom: Int = getColumnIndexOrThrow(_stmt, "bathroomsFrom")
        val _columnIndexOfBathroomsTo: Int = getColumnIndexOrThrow(_stmt, "bathroomsTo")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfPage: Int = getColumnIndexOrThrow(_stmt, "page")
        val _columnIndexOfPageSize: Int = getColumnIndexOrThrow(_stmt, "pageSize")
        val _columnIndexOfConservationStates: Int = getColumnIndexOrThrow(_stmt,
            "conservationStates")
        val _columnIndexOfExtrasListId: Int = getColumnIndexOrThrow(_stmt, "extras")
        val _columnIndexOfPeriodicity: Int = getColumnIndexOrThrow(_stmt, "periodicity")
        val _columnIndexOfIsLastSearch: Int = getColumnIndexOrThrow(_stmt, "isLastSearch")
        val _columnIndexOfSuggestText: Int = getColumnIndexOrThrow(_stmt, "suggestText")
        val _columnIndexOfIsRadial: Int = getColumnIndexOrThrow(_stmt, "isRadial")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfRadius: Int = getColumnIndexOrThrow(_stmt, "radius")
        val _columnIndexOfZoom: Int = getColumnIndexOrThrow(_stmt, "zoom")
        val _columnIndexOfPolygon: Int = getColumnIndexOrThrow(_stmt, "polygon")
        val _columnIndexOfMapBoundingBox: Int = getColumnIndexOrThrow(_stmt, "mapBoundingBox")
        val _columnIndexOfIsDisableClustering: Int = getColumnIndexOrThrow(_stmt,
            "isDisableClustering")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfZipCode: Int = getColumnIndexOrThrow(_stmt, "zipCode")
        val _columnIndexOfLocationLevel: Int = getColumnIndexOrThrow(_stmt, "locationLevel")
        val _columnIndexOfNextLocationLevel: Int = getColumnIndexOrThrow(_stmt, "nextLocationLevel")
        val _columnIndexOfPublicationDate: Int = getColumnIndexOrThrow(_stmt, "publicationDate")
        val _columnIndexOfCustomAdOptions: Int = getColumnIndexOrThrow(_stmt, "customAdOptions")
        val _columnIndexOfFloorTypes: Int = getColumnIndexOrThrow(_stmt, "floorTypes")
        val _columnIndexOfIsCommutingSearch: Int = getColumnIndexOrThrow(_stmt, "isCommutingSearch")
        val _columnIndexOfTransportMethodCommuting: Int = getColumnIndexOrThrow(_stmt,
            "transportMethodCommuting")
        val _columnIndexOfTimeCommuting: Int = getColumnIndexOrThrow(_stmt, "timeCommuting")
        val _columnIndexOfOrientations: Int = getColumnIndexOrThrow(_stmt, "orientations")
        val _columnIndexOfOccupancyStates: Int = getColumnIndexOrThrow(_stmt, "occupancyStates")
        val _columnIndexOfRentalDurationTypes: Int = getColumnIndexOrThrow(_stmt, "rentalDuration")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "origin")
        // The list grows to at most pageSize entries when pageSize is positive.
        val _result: MutableList<SearchEntity> = mutableListOf()
        // Stops at the last row or at the LIMIT, whichever comes first.
        while (_stmt.step()) {
          val _item: SearchEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreationDate: Date?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreationDate)
          }
          // A null creationDate becomes a null Date. Under DESC such rows are the first to be cut
          // off by the limit.
          _tmpCreationDate = __dateConverter.fromTimestamp(_tmp)
          val _tmpCategoryTypeId: Int
          // categoryType is narrowed to Int as in the other readers.
          _tmpCategoryTypeId = _stmt.getLong(_columnIndexOfCategoryTypeId).toInt()
          val _tmpSubcategoryTypesId: List<Int>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSubcategoryTypesId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSubcategoryTypesId)
          }
          _tmpSubcategoryTypesId = __searchEntityConverter().toListInt(_tmp_1)
          val _tmpOfferType: TransactionType
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfOfferType)
          // offerType is parsed with no NULL check, relying on the non-null write.
          _tmpOfferType = __searchEntityConverter().toTransactionType(_tmp_2)
          val _tmpPurchaseTypeId: Int
          _tmpPurchaseTypeId = _stmt.getLong(_columnIndexOfPurchaseTypeId).toInt()
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpLocations: String?
          if (_stmt.isNull(_columnIndexOfLocations)) {
            _tmpLocations = null
          } else {
            _tmpLocations = _stmt.getText(_columnIndexOfLocations)
          }
          val _tmpPriceFrom: Int?
          if (_stmt.isNull(_columnIndexOfPriceFrom)) {
            _tmpPriceFrom = null
          } else {
            // The range bounds keep the isNull-first pattern shared with get.
            _tmpPriceFrom = _stmt.getLong(_columnIndexOfPriceFrom).toInt()
          }
          val _tmpPriceTo: Int?
          if (_stmt.isNull(_columnIndexOfPriceTo)) {
            _tmpPriceTo = null
          } else {
            _tmpPriceTo = _stmt.getLong(_columnIndexOfPriceTo).toInt()
          }
          val _tmpSurfaceFrom: Int?
          if (_stmt.isNull(_columnIndexOfSurfaceFrom)) {
            _tmpSurfaceFrom = null
          } else {
            _tmpSurfaceFrom = _stmt.getLong(_columnIndexOfSurfaceFrom).toInt()
          }
          val _tmpSurfaceTo: Int?
          if (_stmt.isNull(_columnIndexOfSurfaceTo)) {
            _tmpSurfaceTo = null
          } else {
            _tmpSurfaceTo = _stmt.getLong(_columnIndexOfSurfaceTo).toInt()
          }
          val _tmpRoomsFrom: Int?
          if (_stmt.isNull(_columnIndexOfRoomsFrom)) {
            _tmpRoomsFrom = null
          } else {
            _tmpRoomsFrom = _stmt.getLong(_columnIndexOfRoomsFrom).toInt()
          }
          val _tmpRoomsTo: Int?
          if (_stmt.isNull(_columnIndexOfRoomsTo)) {
            _tmpRoomsTo = null
          } else {
            _tmpRoomsTo = _stmt.getLong(_columnIndexOfRoomsTo).toInt()
          }
          val _tmpBathroomsFrom: Int?
          if (_stmt.isNull(_columnIndexOfBathroomsFrom)) {
            _tmpBathroomsFrom = null
          } else {
            _tmpBathroomsFrom = _stmt.getLong(_columnIndexOfBathroomsFrom).toInt()
          }
          val _tmpBathroomsTo: Int?
          if (_stmt.isNull(_columnIndexOfBathroomsTo)) {
            _tmpBathroomsTo = null
          } else {
            _tmpBathroomsTo = _stmt.getLong(_columnIndexOfBathroomsTo).toInt()
          }
          val _tmpLongitude: Double
          // Coordinates are read unconditionally.
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpPage: Int
          _tmpPage = _stmt.getLong(_columnIndexOfPage).toInt()
          val _tmpPageSize: Int
          _tmpPageSize = _stmt.getLong(_columnIndexOfPageSize).toInt()
          val _tmpConservationStates: List<ConservationStates>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfConservationStates)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfConservationStates)
          }
          // A NULL column reaches toConservationStates as null.
          _tmpConservationStates = __searchEntityConverter().toConservationStates(_tmp_3)
          val _tmpExtrasListId: List<Int>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfExtrasListId)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfExtrasListId)
          }
          // The extras column fills extrasListId.
          _tmpExtrasListId = __searchEntityConverter().toListInt(_tmp_4)
          val _tmpPeriodicity: PaymentPeriodicity?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfPeriodicity)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfPeriodicity)
          }
          _tmpPeriodicity = __searchEntityConverter().toPaymentPeriodicity(_tmp_5)
          val _tmpIsLastSearch: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfIsLastSearch)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfIsLastSearch).toInt()
          }
          // Any non-zero value reads as true; NULL reads as null.
          _tmpIsLastSearch = _tmp_6?.let { it != 0 }
          val _tmpSuggestText: String
          // suggestText is non-null and read directly.
          _tmpSuggestText = _stmt.getText(_columnIndexOfSuggestText)
          val _tmpIsRadial: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfIsRadial)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfIsRadial).toInt()
          }
          // isRadial is decoded with the same non-zero test.
          _tmpIsRadial = _tmp_7?.let { it != 0 }
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          val _tmpRadius: Int?
          if (_stmt.isNull(_columnIndexOfRadius)) {
            _tmpRadius = null
          } else {
            _tmpRadius = _stmt.getLong(_columnIndexOfRadius).toInt()
          }
          val _tmpZoom: Float?
          if (_stmt.isNull(_columnIndexOfZoom)) {
            _tmpZoom = null
          } else {
            // zoom is narrowed back to Float.
            _tmpZoom = _stmt.getDouble(_columnIndexOfZoom).toFloat()
          }
          val _tmpPolygon: String?
          if (_stmt.isNull(_columnIndexOfPolygon)) {
            _tmpPolygon = null
          } else {
            _tmpPolygon = _stmt.getText(_columnIndexOfPolygon)
          }
          val _tmpMapBoundingBox: String?
          if (_stmt.isNull(_columnIndexOfMapBoundingBox)) {
            _tmpMapBoundingBox = null
          } else {
            _tmpMapBoundingBox = _stmt.getText(_columnIndexOfMapBoundingBox)
          }
          val _tmpIsDisableClustering: Boolean?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfIsDisableClustering)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfIsDisableClustering).toInt()
          }
          // isDisableClustering is decoded with the same non-zero test.
          _tmpIsDisableClustering = _tmp_8?.let { it != 0 }
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpZipCode: String?
          if (_stmt.isNull(_columnIndexOfZipCode)) {
            _tmpZipCode = null
          } else {
            _tmpZipCode = _stmt.getText(_columnIndexOfZipCode)
          }
          val _tmpLocationLevel: Int?
          if (_stmt.isNull(_columnIndexOfLocationLevel)) {
            _tmpLocationLevel = null
          } else {
            _tmpLocationLevel = _stmt.getLong(_columnIndexOfLocationLevel).toInt()
          }
          val _tmpNextLocationLevel: Int?
          if (_stmt.isNull(_columnIndexOfNextLocationLevel)) {
            _tmpNextLocationLevel = null
          } else {
            _tmpNextLocationLevel = _stmt.getLong(_columnIndexOfNextLocationLevel).toInt()
          }
          val _tmpPublicationDate: Int?
          if (_stmt.isNull(_columnIndexOfPublicationDate)) {
            _tmpPublicationDate = null
          } else {
            // publicationDate is read as a plain Int.
            _tmpPublicationDate = _stmt.getLong(_columnIndexOfPublicationDate).toInt()
          }
          val _tmpCustomAdOptionsId: List<Int>?
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfCustomAdOptions)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfCustomAdOptions)
          }
          // customAdOptions fills customAdOptionsId.
          _tmpCustomAdOptionsId = __searchEntityConverter().toListInt(_tmp_9)
          val _tmpFloorTypes: List<Int>?
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfFloorTypes)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfFloorTypes)
          }
          // floorTypes is decoded with toListInt.
          _tmpFloorTypes = __searchEntityConverter().toListInt(_tmp_10)
          val _tmpIsCommutingSearch: Boolean?
          val _tmp_11: Int?
          if (_stmt.isNull(_columnIndexOfIsCommutingSearch)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfIsCommutingSearch).toInt()
          }
          // isCommutingSearch is decoded with the same non-zero test.
          _tmpIsCommutingSearch = _tmp_11?.let { it != 0 }
          val _tmpTransportMethodCommuting: String?
          if (_stmt.isNull(_columnIndexOfTransportMethodCommuting)) {
            _tmpTransportMethodCommuting = null
          } else {
            _tmpTransportMethodCommuting = _stmt.getText(_columnIndexOfTransportMethodCommuting)
          }
          val _tmpTimeCommuting: Float?
          if (_stmt.isNull(_columnIndexOfTimeCommuting)) {
            _tmpTimeCommuting = null
          } else {
            // timeCommuting is narrowed back to Float.
            _tmpTimeCommuting = _stmt.getDouble(_columnIndexOfTimeCommuting).toFloat()
          }
          val _tmpOrientations: List<String>?
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfOrientations)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfOrientations)
          }
          // The String lists are decoded with toListString.
          _tmpOrientations = __searchEntityConverter().toListString(_tmp_12)
          val _tmpOccupancyStates: List<String>?
          val _tmp_13: String?
          if (_stmt.isNull(_columnIndexOfOccupancyStates)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfOccupancyStates)
          }
          _tmpOccupancyStates = __searchEntityConverter().toListString(_tmp_13)
          val _tmpRentalDurationTypes: List<String>?
          val _tmp_14: String?
          if (_stmt.isNull(_columnIndexOfRentalDurationTypes)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getText(_columnIndexOfRentalDurationTypes)
          }
          // rentalDuration fills rentalDurationTypes.
          _tmpRentalDurationTypes = __searchEntityConverter().toListString(_tmp_14)
          val _tmpOrigin: String?
          if (_stmt.isNull(_columnIndexOfOrigin)) {
            _tmpOrigin = null
          } else {
            _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
          }
          // The positional order is the same as in the other two readers and must track
          // SearchEntity's constructor.
          _item = SearchEntity(_tmpId,_tmpCreationDate,_tmpCategoryTypeId,_tmpSubcategoryTypesId,_tmpOfferType,_tmpPurchaseTypeId,_tmpText,_tmpLocations,_tmpPriceFrom,_tmpPriceTo,_tmpSurfaceFrom,_tmpSurfaceTo,_tmpRoomsFrom,_tmpRoomsTo,_tmpBathroomsFrom,_tmpBathroomsTo,_tmpLongitude,_tmpLatitude,_tmpPage,_tmpPageSize,_tmpConservationStates,_tmpExtrasListId,_tmpPeriodicity,_tmpIsLastSearch,_tmpSuggestText,_tmpIsRadial,_tmpSort,_tmpRadius,_tmpZoom,_tmpPolygon,_tmpMapBoundingBox,_tmpIsDisableClustering,_tmpUserId,_tmpZipCode,_tmpLocationLevel,_tmpNextLocationLevel,_tmpPublicationDate,_tmpCustomAdOptionsId,_tmpFloorTypes,_tmpIsCommutingSearch,_tmpTransportMethodCommuting,_tmpTimeCommuting,_tmpOrientations,_tmpOccupancyStates,_tmpRentalDurationTypes,_tmpOrigin)
          _result.add(_item)
        }
        // The result holds between zero and pageSize rows, in newest-first order, when pageSize is
        // positive.
        _result
      } finally {
        // Released in finally, like every other statement in this class.
        _stmt.close()
      }
    }
  }

  /**
   * Removes the row with this id. An id that matches nothing deletes nothing and raises no error,
   * and the call does not report how many rows went.
   */
  public override suspend fun delete(searchId: Long): Unit {
    val _sql: String = "DELETE FROM searchHistory WHERE id = ?"
    // The flags ask for a writable connection inside a transaction, the same as the insert
    // methods.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound to the only placeholder, index 1.
        _stmt.bindLong(_argIndex, searchId)
        // A single step() runs the DELETE. Its Boolean result is ignored because a DELETE returns
        // no rows.
        _stmt.step()
      } finally {
        // Closed in finally, so a failed delete still releases the statement.
        _stmt.close()
      }
    }
  }

  /**
   * Clears the whole table with no WHERE clause. Every saved search goes in one statement, inside
   * a write transaction.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM searchHistory"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step() runs the DELETE. Nothing is read back.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every converter call in the class goes through this accessor, so the first one triggers the
   * lookup in the lazy field. Kotlin's default lazy mode is synchronized, so concurrent first
   * calls still share one instance.
   */
  private fun __searchEntityConverter(): SearchEntityConverter = __searchEntityConverter.value

  public companion object {
    /**
     * Lists the converter class that the lazy lookup expects the database to provide.
     * DateConverter is absent because this class constructs it itself.
     */
    public fun getRequiredConverters(): List<KClass<*>> = listOf(SearchEntityConverter::class)
  }
}
