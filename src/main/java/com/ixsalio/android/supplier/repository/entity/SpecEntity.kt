/*
 * Models a spec by id and name with an ordered list of values, each carrying an id, a value and an
 * image URL. Both classes replace equals, hashCode and toString with field-by-field versions, so
 * equal objects always share a hash.
 */
package com.ixsalio.android.supplier.repository.entity

data class SpecEntity(
    val specId: String = "",
    val specName: String = "",
    val goodsSpecItems: List<SpecValueEntity> = emptyList()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpecEntity) return false
        if (specId != other.specId) return false
        if (specName != other.specName) return false
        // List equality compares element by element in order, using SpecValueEntity.equals, so the
        // same values in a different order make two specs unequal.
        if (goodsSpecItems != other.goodsSpecItems) return false
        return true
    }

    override fun hashCode(): Int {
        var result = specId.hashCode()
        result = 31 * result + specName.hashCode()
        result = 31 * result + goodsSpecItems.hashCode()
        return result
    }


    override fun toString(): String {
        return "SpecEntity(specId=${specId}, specName=${specName}, goodsSpecItems=${goodsSpecItems})"
    }


    /**
     * specValueId and imageUrl are var and feed hashCode, so changing them on an instance stored
     * in a HashSet or used as a map key strands it under its old hash.
     */
    data class SpecValueEntity(
        var specValueId: String = "",
        val specValue: String = "",
        var imageUrl: String = ""
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SpecValueEntity) return false

            if (specValueId != other.specValueId) return false
            if (specValue != other.specValue) return false
            if (imageUrl != other.imageUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = specValueId.hashCode()
            result = 31 * result + specValue.hashCode()
            result = 31 * result + imageUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return "SpecValueEntity(specValueId=$specValueId, specValue=$specValue, imageUrl=$imageUrl)"
        }

    }

}
