from rest_framework import serializers

from .models import Book


class BookSerializer(serializers.ModelSerializer):
    class Meta:
        model = Book
        fields = "__all__"


class ShelfSerializer(serializers.Serializer):
    book = BookSerializer(read_only=True)
