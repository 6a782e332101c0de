/*
 * Wraps Moshi's standard ContainerEntity adapter so that parsed containers with an empty entity
 * list that are not lazily fetched come back as null. Writing passes straight to the wrapped
 * adapter. The nested factory installs it only for unannotated ContainerEntity types.
 */
package app.pfu.container

import com.sydarix.pfu.mobile.service.v2.model.ContainerEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class ContainerEntityAdapter(private val delegate: JsonAdapter<ContainerEntity>) : JsonAdapter<ContainerEntity>() {
        object ContainerEntityAdapterFactory : Factory {

           override fun create(
                type: Type, annotations: Set<Annotation?>, moshi: Moshi
            ): JsonAdapter<*>? {

               // If there are annotations, we are not interested
               if (annotations.isNotEmpty()) {
                   return null
               }

               // We are only interested in the ContainerEntity class type
                return if (Types.getRawType(type) != ContainerEntity::class.java) {
                    null
                } else ContainerEntityAdapter(moshi.nextAdapter(this, type, annotations))

            }
        }

        override fun toJson(writer: JsonWriter, value: ContainerEntity?) {
           writeEntity(writer, value);
        }

        // Empty containers are dropped unless they are meant to be fetched lazily
        override fun fromJson(reader: JsonReader): ContainerEntity? {
            val containerEntity = delegate.fromJson(reader)
            // A null associatedEntities list is kept, and a null lazyFetch counts as not lazy; for
            // example, an empty list with lazyFetch false gives null.
            return  if(containerEntity != null && containerEntity.associatedEntities != null && containerEntity.associatedEntities.isNullOrEmpty()  && containerEntity.lazyFetch != true) null else containerEntity
        }

        fun writeEntity(writer: JsonWriter, entity: ContainerEntity?){
           delegate.toJson(writer, entity)
        }

    }
